/*
 * Checks that two BuildInfo classes in different packages report one identical build level through
 * both of their accessors.
 */
package com.sun.faces.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BuildInfoTest {

    @Test
    void bothCopiesGiveTheBuildLevel() {
        String level = "20050726_1739-WB213-AD-V512D-ifix008";
        assertEquals(level, BuildInfo.level());
        assertEquals(level, BuildInfo.getWSABuildLevel());
        // The class with the same simple name in the taglib package must match as well.
        assertEquals(level, com.sun.faces.taglib.jsf_core.BuildInfo.level());
        assertEquals(level, com.sun.faces.taglib.jsf_core.BuildInfo.getWSABuildLevel());
    }
}
