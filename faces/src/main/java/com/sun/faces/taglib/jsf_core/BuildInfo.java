package com.sun.faces.taglib.jsf_core;

public class BuildInfo {

    public final static String fgBuildLevel = "20050726_1739-WB213-AD-V512D-ifix008";

    public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n"
            + "(c) Copyright Sample Vendor Ltd, 2001,2005\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Returns the same constant as level(), so the two accessors always agree.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
