package app.tint;

import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;

/**
 * Keeps one of its registered views checked; a click checks the clicked one.
 */
public class SelectionManager implements View.OnClickListener {
    public ArrayList<View> views = new ArrayList<>();
    public View selectedView;
    // told after a click has changed the selection
    public View.OnClickListener listener;

    /** The view's tag becomes its id. */
    public void register(View view, int id) {
        view.setTag(id);
        view.setOnClickListener(this);
        views.add(view);
    }

    public void select(int id) {
        selectedView = null;
        for (View view : views) {
            boolean selected = (int) view.getTag() == id;
            ((Checkable) view).setChecked(selected);
            if (selected) selectedView = view;
        }
    }

    @Override
    public void onClick(View view) {
        select((int) view.getTag());
        if (listener != null) listener.onClick(view);
    }
}
