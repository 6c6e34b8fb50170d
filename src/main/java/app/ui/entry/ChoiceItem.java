package app.ui.entry;

/**
 * A line of a card's list; selected lines are marked.
 */
public class ChoiceItem {
    public String text;
    public boolean selected;

    public ChoiceItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
