/*
 * Drives the deployed web app through HtmlUnit, finding elements by their JSF client ids: f: on
 * edit forms, list: on list pages. The helpers fill and click elements and return the resulting
 * page, so calls chain. column reads one table column as cells joined by '|'. The tests depend on
 * the app's starting data, such as 15 members and 16 subjects, and on changes earlier steps in the
 * same test made.
 */
package sf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTable;
import org.htmlunit.html.HtmlTextInput;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Drives the running web app (started by the build in Jetty) as a browser does. */
class WebAppIT {
    /**
     * JUnit creates a new instance for every test, so each test gets its own browser and session.
     */
    private final WebClient browser = new WebClient();

    @AfterEach
    void close() {
        browser.close();
    }

    /**
     * The base URL comes from the app.url system property, with a local default.
     */
    private HtmlPage open(String page) throws Exception {
        return browser.getPage(System.getProperty("app.url", "http://localhost:8080/") + page);
    }

    /**
     * Returns the page the click leads to, which may be the same page with messages.
     */
    private static HtmlPage click(HtmlPage page, String id) throws Exception {
        return page.getHtmlElementById(id).click();
    }

    /**
     * Returns the same page so that typing can be chained into a click.
     */
    private static HtmlPage type(HtmlPage page, String id, String text) {
        page.<HtmlTextInput>getHtmlElementById(id).setText(text);
        return page;
    }

    private static HtmlPage select(HtmlPage page, String id, String value) {
        HtmlSelect select = page.getHtmlElementById(id);
        select.setSelectedAttribute(value, true);
        return page;
    }

    /**
     * The row index counts every row of the list, not just the page: the second row on page 2 of a
     * 25-row page is index 26.
     */
    private static HtmlPage check(HtmlPage page, int row, boolean checked) {
        page.<HtmlCheckBoxInput>getHtmlElementById("list:rows:" + row + ":selected").setChecked(checked);
        return page;
    }

    private static HtmlPage check(HtmlPage page, int row) {
        return check(page, row, true);
    }

    /** The text of a column, one entry per shown row. */
    private static String column(HtmlPage page, int col) {
        // Row 0 is the header, so reading starts at 1. Every cell ends with '|', and split drops
        // the trailing empty piece, so "A|B|" splits into 2 entries, the shown row count.
        HtmlTable table = page.getHtmlElementById("list:rows");
        StringBuilder text = new StringBuilder();
        for (int r = 1; r < table.getRowCount(); r++) {
            text.append(table.getCellAt(r, col).asNormalizedText()).append('|');
        }
        return text.toString();
    }

    private static String messages(HtmlPage page) {
        return page.getHtmlElementById("messages").asNormalizedText();
    }

    @Test
    void memberAddEditDeleteWithEmailChecked() throws Exception {
        HtmlPage list = open("member.jsf");
        // The list is sorted by name.
        assertTrue(column(list, 1).startsWith("Arndt|Brenner|"));
        assertEquals(15, column(list, 1).split("\\|").length);

        HtmlPage edit = click(list, "list:add");
        type(edit, "f:name", "Zander");
        type(edit, "f:firstName", "Ida");
        // An address without '@' is refused, and the edit page stays open.
        type(edit, "f:email", "ida.mail.example");
        edit = click(edit, "f:save");
        assertTrue(edit.asNormalizedText().contains("Invalid e-mail address"), edit.asNormalizedText());
        list = click(type(edit, "f:email", "ida@mail.example"), "f:save");
        // The new member sorts last by name.
        assertTrue(column(list, 3).endsWith("ida@mail.example|"));

        edit = click(check(list, 0), "list:edit");
        assertEquals("Arndt", edit.<HtmlTextInput>getHtmlElementById("f:name").getText());
        list = click(type(edit, "f:name", "Yilmaz"), "f:save");
        assertTrue(column(list, 1).startsWith("Brenner|"));
        // The renamed member is sorted again, moving from first place to before the member added
        // above.
        assertTrue(column(list, 1).contains("Yilmaz|Zander|"));

        // the edited row stays selected, so two rows go
        list = click(check(list, 0), "list:delete");
        assertTrue(column(list, 1).startsWith("Conrad|"));
        assertFalse(column(list, 1).contains("Yilmaz"));
        // 15 plus the added member minus the two deleted ones leaves 14.
        assertEquals(14, column(list, 1).split("\\|").length);
    }

    @Test
    void memberPaging() throws Exception {
        HtmlPage list = open("member.jsf");
        // The second page no longer contains the first member.
        list = click(list, "page2:pageLink");
        assertFalse(column(list, 1).contains("Arndt"));
        list = click(list, "list:back");
        assertTrue(column(list, 1).startsWith("Arndt|"));
        // The first page has no back link.
        assertTrue(list.getElementsById("list:back").isEmpty());

        // 20 members fill the first page exactly: no Next
        for (int i = 0; i < 5; i++) {
            HtmlPage edit = click(list, "list:add");
            type(edit, "f:name", "Zorn" + i);
            type(edit, "f:firstName", "Eva");
            list = click(type(edit, "f:email", "eva@mail.example"), "f:save");
        }
        assertEquals(20, column(list, 1).split("\\|").length);
        assertTrue(list.getElementsById("list:forward").isEmpty());
    }

    private static HtmlPage addSubject(HtmlPage list, String text) throws Exception {
        return click(type(click(list, "list:add"), "f:text", text), "f:save");
    }

    @Test
    void subjectPagingAndFirstOnPage2() throws Exception {
        // an Add that is cancelled uses up a number, so numbers no longer follow positions
        HtmlPage list = click(click(open("subject.jsf"), "list:add"), "f:cancel");
        for (int i = 0; i < 9; i++) {
            // Nine adds follow the cancelled one.
            list = addSubject(list, "Probe " + i);
        }
        // 25 subjects end exactly at the first page's end: Next stays disabled
        assertTrue(list.getHtmlElementById("list:forward").hasAttribute("disabled"));
        // Two more subjects spill onto page 2, which Next now opens.
        list = click(addSubject(addSubject(list, "Probe Y"), "Probe Z"), "list:forward");
        assertEquals("Probe Y|Probe Z|", column(list, 2));

        // Row 26 is the second row on page 2; after first, the view stays on page 2 with Probe Z
        // ahead of Probe Y.
        list = click(check(list, 26), "list:first");
        assertEquals("Probe Z|Probe Y|", column(list, 2));
    }

    @Test
    void subjectAddDeleteAndMoves() throws Exception {
        HtmlPage list = open("subject.jsf");
        String subjects = column(list, 2);
        // The starting list holds 16 subjects; the third and the last are kept to track them
        // through the moves.
        assertEquals(16, subjects.split("\\|").length);
        assertTrue(subjects.contains("Web-Frameworks mit Python|"), subjects);
        String third = subjects.split("\\|")[2];
        String last = subjects.split("\\|")[15];

        list = click(list, "list:up");
        // Moving with nothing selected is refused with a count message.
        assertTrue(messages(list).contains("Select 1 entries (0 selected)"), messages(list));
        list = click(check(list, 0), "list:up");
        // The first row cannot move up.
        assertTrue(messages(list).contains("can't move up"), messages(list));

        // Row 0 is unchecked and row 2 checked, so only the third subject moves to the end.
        list = click(check(check(list, 0, false), 2), "list:last");
        assertTrue(column(list, 2).endsWith(third + "|"), column(list, 2));
        // The moved row stays selected at its new place, so first brings it back to the top.
        list = click(list, "list:first");
        assertTrue(column(list, 2).startsWith(third + "|"), column(list, 2));
        // Rows 0 and 15 are both selected, and swap exchanges them: the last subject comes first
        // and the third goes to the end.
        list = click(check(list, 15), "list:swap");
        assertTrue(column(list, 2).startsWith(last + "|"), column(list, 2));
        assertTrue(column(list, 2).endsWith(third + "|"), column(list, 2));
        // Row 15 is unchecked so that only row 0 is selected for editing.
        HtmlPage edit = click(check(list, 15, false), "list:edit");
        list = click(type(edit, "f:text", "Java Server Faces 2"), "f:save");
        assertTrue(column(list, 2).startsWith("Java Server Faces 2|"), column(list, 2));
        check(list, 0, false);

        edit = click(list, "list:add");
        list = click(type(edit, "f:text", "Scala"), "f:save");
        assertTrue(column(list, 2).endsWith("Scala|"));
        // The new subject is row 16, the seventeenth, and the delete removes it.
        list = click(check(list, 16), "list:delete");
        assertFalse(column(list, 2).contains("Scala"));
        // Deleting with nothing selected gives the same count message as moving.
        list = click(list, "list:delete");
        assertTrue(messages(list).contains("Select 1 entries (0 selected)"));
    }

    @Test
    void tutorialAddRefusesBusyMemberAndPastDate() throws Exception {
        HtmlPage list = click(open("start.jsf"), "tutorials");
        // The list starts with three tutorials.
        assertEquals(3, column(list, 2).split("\\|").length);

        HtmlPage edit = click(check(list, 0), "list:edit");
        // Changing tutorial 0 to a member and a subject already in use raises both errors at once.
        edit = click(select(select(edit, "f:member", "Dorn"), "f:subject", "Java Server Faces"), "f:save");
        String text = edit.asNormalizedText();
        assertTrue(text.contains("The member Dorn, Felix is already in the tutorial"), text);
        assertTrue(text.contains("The tutorial Java Server Faces is already assigned"), text);

        edit = click(click(edit, "f:cancel"), "list:add");
        select(edit, "f:member", "Dorn");
        select(edit, "f:subject", "Ajax");
        edit = click(edit, "f:save");
        text = edit.asNormalizedText();
        assertTrue(text.contains("The member Dorn, Felix is already in the tutorial"), text);

        select(edit, "f:member", "Otto");
        select(edit, "f:subject", "Spring");
        // A past date is refused even after member and subject pass.
        type(edit, "f:date", "01.01.2001 10:00");
        edit = click(edit, "f:save");
        assertTrue(edit.asNormalizedText().contains("The date lies in the past"));

        // Today at 00:00 is accepted, so earlier hours of the current day do not count as past.
        String today = new SimpleDateFormat("dd.MM.yyyy 00:00").format(new Date());
        list = click(type(edit, "f:date", today), "f:save");
        assertTrue(column(list, 2).endsWith("Otto|"), column(list, 2));
        assertTrue(column(list, 3).endsWith("Spring|"));
    }

    @Test
    void startPageShowsLocalesAndUsageBar() throws Exception {
        HtmlPage start = open("");
        assertEquals("en", start.getHtmlElementById("locale").asNormalizedText());
        String locales = start.getHtmlElementById("locales").asNormalizedText();
        // The table text separates each locale code from its display name with a tab.
        assertTrue(locales.contains("de_CH\tDeutsch (Schweiz)"), locales);
        assertTrue(locales.contains("en\tEnglish"));
        assertTrue(start.asNormalizedText().contains("Time elapsed: 100%"));
        DomElement bar = start.getElementsByTagName("img").get(0);
        // The bar image's width of 100 matches the elapsed time of 100%.
        assertEquals("100", bar.getAttribute("width"));
    }

    @Test
    void squareArea() throws Exception {
        // A length of 7 must give an area of 7 × 7 = 49.
        HtmlPage page = click(type(open("square.jsf"), "f:length", "7"), "f:calc");
        assertEquals("49", page.getHtmlElementById("f:area").asNormalizedText());
    }

    @Test
    void personSalutationRoundTripAndMailCheck() throws Exception {
        HtmlPage page = open("person.jsf");
        assertTrue(page.asXml().contains("value=\"Herr\""));
        // Picks the second salutation radio button, index 1.
        page.<HtmlElement>getHtmlElementById("f:salutation:1").click();
        select(page, "f:title", "2");
        type(page, "f:name", "Keller");
        // An e-mail without '@' is refused.
        page = click(type(page, "f:email", "keller"), "f:save");
        assertTrue(page.asNormalizedText().contains("Invalid e-mail address"));
        page = click(type(page, "f:email", "keller@mail.example"), "f:save");
        assertEquals("Herr", page.getHtmlElementById("f:greeting").asNormalizedText());
        assertTrue(page.asNormalizedText().contains("Saved: Herr Keller"), page.asNormalizedText());
        // After saving, the chosen salutation and title stay selected.
        assertTrue(page.<HtmlElement>getHtmlElementById("f:salutation:1").hasAttribute("checked"));
        assertEquals("2", page.<HtmlSelect>getHtmlElementById("f:title").getSelectedOptions().get(0).getValueAttribute());
    }
}
