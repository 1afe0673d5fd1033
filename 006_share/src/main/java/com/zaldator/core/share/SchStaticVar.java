/*
 * Holds string constants for the Sch module: the app name, EJB lookup names built from it, and the
 * REST base path that CawSchMerpPhoneRestful uses as its @Path. Several nested holder classes are
 * empty.
 */
package com.zaldator.core.share;

public class SchStaticVar {
    public static final String appName = "mac_sch";
    public static final String Sch = "sch";
    public static final String mobileApp = Sch + "_mobileApp";
    public static final String defTimeZone = "Asia/Shanghai";

    public static class SchEJB {
        /**
         * Each name is appName, a slash and the bean name, for example "mac_sch/CawSchSearchEJB".
         */
        public static final String MerpPhoneEJB = appName + "/CawSchMerpPhoneEJB";
        public static final String SearchEJB = appName + "/CawSchSearchEJB";
        public static final String ConfigurationEJB = appName + "/CawSchConfigurationEJB";
    }

    public static class SchSLAVE {

    }

    public static class SchRESTFUL {
        public static final String merpPhone = "/cawSchMerpPhone";
    }

    public static class TableName {

    }

    public static class Interfaces {

    }

}
