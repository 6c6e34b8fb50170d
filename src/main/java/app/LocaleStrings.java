/*
 * Builds a fixed table that maps short string keys to Persian display texts for the user
 * interface, and fills it once in the constructor. Callers create an instance and then fetch a
 * text by key through lookup, or read the public map directly. The map is filled before the
 * constructor returns, so every key put here is present as soon as the object exists. Because the
 * field is public and mutable, code holding the instance can add or replace entries, and a later
 * put on an existing key overwrites the earlier value.
 */
package app;

import java.util.HashMap;

public class LocaleStrings {
    /**
     * Keys are matched exactly and case-sensitively, so differently cased keys are separate
     * entries. HashMap keeps no insertion order, so iterating it does not follow the order of the
     * puts below.
     */
    public HashMap<String, String> strings;

    public LocaleStrings(){
        // Each instance gets its own new map, so changes made through one instance's field never
        // show up in another instance.
        strings = new HashMap<String, String>();
        strings.put("accept", "تایید");
        strings.put("del", "حذف");
        strings.put("save", "ذخیره");
        strings.put("edit", "ویرایش");

        strings.put("day", "روز");
        strings.put("time", "ساعت");

        // The upper-case keys hold the full phrases and the lower-case keys hold shorter dotted
        // forms. They differ only by case, so the caller's choice of case picks the variant.
        strings.put("AM", "قبل از ظهر");
        strings.put("PM", "بعد از ظهر");
        strings.put("am", "ق. ظ.");
        strings.put("pm", "ب. ظ.");

        strings.put("setClock", "تنظیم ساعت");

        // The embedded newline is part of the value, so this text splits onto two lines wherever
        // the displaying widget honours line breaks.
        strings.put("offDay", "تعطیل\nرسمی");
        strings.put("today", "امروز");

        strings.put("unspecified", "مشخص نشده");
        strings.put("upcoming", "رویدادهای پیش روی");
        strings.put("upcomingPersonal", "رویدادهای شخصی پیش روی");

        // Invalid input strings
        strings.put("req_fill", "لطفا قسمت عنوان را پر کنید");
        strings.put("ask_del", "مطمئن هستی که حذف بشه؟");

        // Pre alarm strings
        strings.put("pre_before", "قبل");
        strings.put("pre_until", "مانده تا");
        strings.put("pre_after", "بعد از");
        strings.put("pre_100", "اضافه کردن هشدار");
        strings.put("pre_101", "بدون هشدار");
        strings.put("pre_0", "در همان لحظه");
        strings.put("pre_1", "\u0665 دقیقه");
        strings.put("pre_2", "\u0661\u0665 دقیقه");
        strings.put("pre_3", "\u0663\u0660 دقیقه");
        strings.put("pre_4", "یک ساعت");
        strings.put("pre_5", "دو ساعت");
        strings.put("pre_6", "\u0661 روز");
        strings.put("pre_7", "\u0662 روز");
        strings.put("pre_8", "\u0661 هفته");
        strings.put("pre_10", "همان روز");
        strings.put("pre_11", "\u0661 روز");
        strings.put("pre_12", "\u0662 روز");
        strings.put("pre_13", "\u0661 هفته");
        strings.put("pre_alarm", "تنظیم هشدار");
        strings.put("pre_list", "لیست هشدارها :");

        strings.put("theme_color", "رنگ بندی ها");

        strings.put("autoStartSetting", "تنظیم شروع خودکار");

        /* ***************************************************** */
        /* ************* All Dialog Related Strings ************ */
        /* **************************  ************************* */
        strings.put("BirthDialog_new", "سالگرد جدید");
        strings.put("BirthDialog_helpTitle", "کاربرد سال شروع");
        strings.put("hlp_01", "مشخص کردن سال شروع اجباری نیست اما در صورت وارد کردن این مقدار نرم\u200cافزار به صورت خودکار سال های سپری شده را در تقویم برای شما نمایش خواهد داد.\nبه عنوان مثال می\u200cتوانید سال تولد و یا سال ازدواج را در این قسمت وارد کنید.");

        strings.put("ReminderDialog_title", "عنوان یادآوری");
        strings.put("ReminderDialog_reminder", "یادآوری");
        strings.put("ReminderDialog_new", "یادآوری جدید");

        strings.put("MultiDialog_title", "عنوان رویداد بلند مدت");
        strings.put("MultiDialog_multi", "رویدادهای بلند مدت");
        strings.put("MultiDialog_start", "شروع");
        strings.put("MultiDialog_end", "پایان");

        strings.put("TravelDialog_same", "همان روز");

        strings.put("pickerMD_wrong", "تاریخ وارد شده اشتباه است!");


        // The version number is a literal inside this text, so it changes only when this string is
        // edited.
        strings.put("ver_00", "irCalendar\nver 4.27");
        strings.put("ver01", "امکانات نسخه جدید");
        strings.put("ver02", "رویدادهای پیش روی تا یک ماه");
        strings.put("ver03", "برطرف شدن کرش در گوشی های هواوی و سونی");
        strings.put("ver04", "رفع مشکل هنگ هنگام تغییر رنگ بندی در گوشی های سامسونگ");

        strings.put("txt_00", "تقویم ایرانی");
        strings.put("txt_01", "مطمئن هستی که نمیخوای تغییرات ذخیره بشه؟");
        strings.put("txt_02", "مطمئن هستی که میخوای این رویداد حذف بشه؟");
        strings.put("txt_03", "لطفا قسمت عنوان رو پر کن");
        strings.put("txt_04", "تنظیم شروع خودکار");
        strings.put("txt_05", "لطفا از فعال بودن نرم\u200cافزار در لیست شروع خودکار مطمئن شوید، در غیر اینصورت دستگاه شما یادآوری ها را نشان نخواهد داد.");
        strings.put("txt_20", "عنوان سالگرد");
        // The leading space is part of the value, so appending this text directly after another
        // string still leaves a gap between them.
        strings.put("txt_21", " مین سالگرد");
        strings.put("txt_22", "عنوان رویداد");
        strings.put("txt_23", "تبدیل شمسی به میلادی");
        strings.put("txt_24", "تبدیل میلادی به شمسی");
        strings.put("txt_25", "تنظیمات");
        strings.put("txt_26", "رویداد بلند مدت جدید");
        strings.put("txt_27", "تنظیمات وجت");

        strings.put("hlp_04", "برای نمایش تاریخ امروز از این دکمه استفاده کنید");
        strings.put("hlp_05", "برای تغییر حالت نمایش تقویم از این دکمه ها استفاده کنید، به ترتیب از چپ به راست برای نمایش تقویم سالانه، ماهانه و روزانه");
        strings.put("hlp_06", "برای اضافه کردن مناسبت هایی که باید یادآوری بشن از این قسمت استفاده کنید، و حتما برای یادآوری ها زنگ هشدار اضافه کنید، تا نرم افزار به موقع یادآوری کنه");
        strings.put("hlp_07", "و از این دکمه برای دیدن سایر امکانات نرم افزار استفاده کنید، تبدیل تاریخ، تنظیمات و رنگ بندی...");
        strings.put("hlp_08", "برای اضافه کردن مناسبت هایی که باید در روز انتخاب شده یادآوری بشوند از این دکمه استفاده کنید");
        strings.put("hlp_09", "با هر بار زدن این دکمه شکل نمایش تاریخ تغییر پیدا خواهد کرد، به عنوان مثال برای نمایش تاریخ به صورت عددی و یا به زبان انگلیسی این دکمه را فشار دهید.");
        strings.put("hlp_10", "با انگشتتان می توانید روزهای تقویم را عقب و جلو کنید");
        strings.put("hlp_11", "");
        strings.put("ok", "باشه");

        strings.put("btn_00", "بیخیال");
        strings.put("btn_03", "تایید");

        strings.put("btn_11", "ذخیره نشه");
        strings.put("btn_12", "صبر کن");
        strings.put("btn_13", "حذف کن");

        strings.put("btn_14", "برو به تنظیمات");
        strings.put("btn_15", "برو به تقویم");

        strings.put("key_04", "امروز");
        strings.put("key_05", "تاریخ");
        strings.put("key_06", "از تاریخ");
        strings.put("key_07", "تا تاریخ");

        strings.put("key_20", "سال شروع");
        strings.put("key_21", "شروع از سال");

        strings.put("val_10", "مشخص نیست");
        strings.put("val_11", "روز * ام");
        strings.put("val_12", "روز اول");
        strings.put("val_13", "روز آخر");
    }

    // Returns null for an unknown key.
    public String lookup(String s) {
        // This is an exact, case-sensitive HashMap.get. A null argument also yields null, because
        // HashMap accepts null keys and no entry is stored under null.
        return strings.get(s);
    }
}
