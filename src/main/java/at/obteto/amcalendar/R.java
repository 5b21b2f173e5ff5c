package at.obteto.amcalendar;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int amcalendar_months = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int colorAMCalendarBackground = 2131099698;
        public static final int colorAMCalendarCancel = 2131099699;
        public static final int colorAMCalendarDay = 2131099700;
        public static final int colorAMCalendarDaySelected = 2131099701;
        public static final int colorAMCalendarDaySelectedCircle = 2131099702;
        public static final int colorAMCalendarDisabled = 2131099703;
        public static final int colorAMCalendarHeaderClear = 2131099704;
        public static final int colorAMCalendarHeaderDisabled = 2131099705;
        public static final int colorAMCalendarHeaderSelected = 2131099706;
        public static final int colorAMCalendarMonth = 2131099707;
        public static final int colorAMCalendarSelect = 2131099708;
        public static final int colorAMCalendarShortcutBackground = 2131099709;
        public static final int colorAMCalendarShortcutElementBackground = 2131099710;
        public static final int colorAMCalendarShortcutElementText = 2131099711;
        public static final int colorAMCalendarWeekday = 2131099712;
        public static final int colorAMCalendarWeekdayBackground = 2131099713;

        private color() {
        }
    }

    public static final class drawable {
        public static final int sh_round_ripple = 2131231313;
        public static final int sh_select_ripple = 2131231327;
        public static final int sh_weekday_background = 2131231331;
        public static final int vec_arrow_back = 2131231386;
        public static final int vec_clear = 2131231398;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn = 2131296369;
        public static final int img_cancel = 2131296598;
        public static final int img_header_clear = 2131296636;
        public static final int layout_1 = 2131296684;
        public static final int layout_2 = 2131296685;
        public static final int layout_3 = 2131296686;
        public static final int layout_4 = 2131296687;
        public static final int layout_5 = 2131296688;
        public static final int layout_6 = 2131296689;
        public static final int layout_days = 2131296713;
        public static final int layout_header = 2131296755;
        public static final int layout_main = 2131296761;
        public static final int layout_main_1 = 2131296762;
        public static final int layout_shortcut = 2131296784;
        public static final int month_view = 2131296872;
        public static final int recycler = 2131296985;
        public static final int scroll_shortcut = 2131297009;
        public static final int tag_day = 2131297091;
        public static final int tag_in_use = 2131297092;
        public static final int tag_month = 2131297093;
        public static final int tag_time_selection = 2131297099;
        public static final int tag_time_selection_end = 2131297100;
        public static final int tag_weekday = 2131297104;
        public static final int tag_year = 2131297106;
        public static final int text_header = 2131297202;
        public static final int text_month = 2131297233;
        public static final int text_select = 2131297246;

        private id() {
        }
    }

    public static final class layout {
        public static final int item_month = 2131492993;
        public static final int item_shortcut = 2131492999;
        public static final int layout_fragment_calendar = 2131493011;
        public static final int layout_view_month = 2131493017;

        private layout() {
        }
    }

    public static final class string {
        public static final int amcalendar_friday_short = 2131820580;
        public static final int amcalendar_monday_short = 2131820581;
        public static final int amcalendar_please_select_date = 2131820582;
        public static final int amcalendar_please_select_date_range = 2131820583;
        public static final int amcalendar_saturday_short = 2131820584;
        public static final int amcalendar_select = 2131820585;
        public static final int amcalendar_sunday_short = 2131820586;
        public static final int amcalendar_template_last_month = 2131820587;
        public static final int amcalendar_template_last_week = 2131820588;
        public static final int amcalendar_template_today = 2131820589;
        public static final int amcalendar_template_tomorrow = 2131820590;
        public static final int amcalendar_template_yesterday = 2131820591;
        public static final int amcalendar_thursday_short = 2131820592;
        public static final int amcalendar_tuesday_short = 2131820593;
        public static final int amcalendar_wednesday_short = 2131820594;

        private string() {
        }
    }

    public static final class style {
        public static final int AMCalendarButtonStyle = 2131886080;

        private style() {
        }
    }
}
