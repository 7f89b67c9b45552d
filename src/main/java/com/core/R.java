package com.core;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {}
        public static final int done = 2131558469;
        public static final int go = 2131558473;
        public static final int next = 2131558474;
        public static final int search = 2131558475;
        public static final int send = 2131558477;
    }
}
