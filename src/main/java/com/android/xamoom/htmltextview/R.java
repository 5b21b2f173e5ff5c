package com.android.xamoom.htmltextview;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int dirty = 2131755012;
        public static final int nestedfontsize = 2131755015;
        public static final int test = 2131755019;
        private raw() {}
    }
    public static final class string {
        public static final int app_name = 2131820598;
        private string() {}
    }
}
