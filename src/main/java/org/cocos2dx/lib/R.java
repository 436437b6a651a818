package org.cocos2dx.lib;

public final class R {
    private R() { }
    
    public static final class string {
        public static int done = 2131427331;
        public static int go = 2131427332;
        public static int next = 2131427335;
        public static int search = 2131427343;
        public static int send = 2131427344;
        private string() { }
    }
}
