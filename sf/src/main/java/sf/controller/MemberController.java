/*
 * A bean that holds a sorted list of member rows, filled with fifteen sample members, and shows
 * them one page of PER_PAGE rows at a time, starting at index pos. The add and edit actions set
 * currentMember and return the edit outcome. update appends a new member and re-sorts the list,
 * and deleteMembers removes the selected rows of the current page. The page-flag getters recompute
 * from pos on each read, and validateEmail posts a localized message when an address has no '@'.
 */
package sf.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import sf.modell.Member;

public class MemberController {
	/**
	 * The action methods return these outcome strings for navigation.
	 */
	private static final String OUTCOME_EDIT = "ta_member_edit";

	private static final String OUTCOME_LIST = "ta_member";

	private static final int PER_PAGE = 20;

	/**
	 * Index of the first row on the current page. forward can clamp it to the list size, which
	 * leaves an empty page.
	 */
	private int pos;

	private boolean notFirstPage;

	private boolean notLastPage;

	private Member currentMember;

	private boolean isNew;

	private List<MemberRow> memberRows = new ArrayList<MemberRow>();

	/**
	 * Adds fifteen unselected rows, then sorts them by MemberRow.compareTo, which delegates to
	 * Member.
	 */
	private void simulateDB() {
		Member member;
		MemberRow memberRow;

		member = new Member();
		member.setEmail("user01@mail.example");
		member.setFirstName("Lena");
		member.setName("Arndt");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user02@mail.example");
		member.setFirstName("Jonas");
		member.setName("Brenner");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user03@mail.example");
		member.setFirstName("Mia");
		member.setName("Conrad");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user04@mail.example");
		member.setFirstName("Felix");
		member.setName("Dorn");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user05@mail.example");
		member.setFirstName("Lara");
		member.setName("Ebert");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user06@mail.example");
		member.setFirstName("Paul");
		member.setName("Fink");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user07@mail.example");
		member.setFirstName("Emma");
		member.setName("Gerber");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user08@mail.example");
		member.setFirstName("Lukas");
		member.setName("Hahn");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user09@mail.example");
		member.setFirstName("Sophie");
		member.setName("Jansen");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user10@mail.example");
		member.setFirstName("Max");
		member.setName("Keller");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user11@mail.example");
		member.setFirstName("Marie");
		member.setName("Lorenz");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user12@mail.example");
		member.setFirstName("Ben");
		member.setName("Moser");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user13@mail.example");
		member.setFirstName("Hanna");
		member.setName("Nagel");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user14@mail.example");
		member.setFirstName("Elias");
		member.setName("Otto");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		member = new Member();
		member.setEmail("user15@mail.example");
		member.setFirstName("Clara");
		member.setName("Pohl");
		memberRow = new MemberRow();
		memberRow.setSelected(false);
		memberRow.setMember(member);
		memberRows.add(memberRow);

		Collections.sort(memberRows);
	}

	private void checkFirstPage() {
		// True from the second page on. For example, pos 20 gives true and pos 0 gives false.
		notFirstPage = (pos >= PER_PAGE);
	}

	private void checkLastPage() {
		// With the 15 sample rows and pos 0, 20 < 15 is false, so there is no next page.
		notLastPage = (pos + PER_PAGE < memberRows.size());
	}

	public MemberController() {
		// The rows must exist before checkLastPage, because it compares against the list size.
		simulateDB();
		pos = 0;
		checkFirstPage();
		checkLastPage();
	}

	public String addMember() {
		// Marks the member as new, so that update appends a row for it.
		isNew = true;
		currentMember = new Member();
		return (OUTCOME_EDIT);
	}

	public String editMember() {
		isNew = false;
		currentMember = null;
		// Scans only the current page window, and the first selected row wins. Math.min stops at a
		// short last page, so pos 0 with 15 rows checks indices 0 to 14.
		for (int i = pos; i < Math.min(pos + PER_PAGE, memberRows.size()); i++) {
			if (memberRows.get(i).isSelected()) {
				currentMember = memberRows.get(i).getMember();
				break;
			}
		}
		// With nothing selected, a blank new member is edited instead. addMember's return value is
		// dropped because the same outcome is returned below.
		if (currentMember == null) {
			addMember();
		}
		return (OUTCOME_EDIT);
	}

	public String update() {
		MemberRow _new;
		// An edited member is the row's own Member object, so only new members need a row added.
		if (isNew) {
			_new = new MemberRow();
			_new.setMember(currentMember);
			memberRows.add(_new);
		}
		// Re-sorts after both adding and editing, because an edit may change the sort order.
		Collections.sort(memberRows);
		return (OUTCOME_LIST);
	}

	public String deleteMembers() {
		for (int i = pos; i < Math.min(pos + PER_PAGE, memberRows.size()); i++) {
			if (memberRows.get(i).isSelected()) {
				// After a removal the next row shifts into index i, so the i-- makes it get
				// checked. The loop bound is re-evaluated against the smaller size. For example,
				// with rows 3 and 4 selected, row 3 is removed, i returns to 2, and the next pass
				// checks the former row 4 at index 3.
				memberRows.remove(i);
				i--;
			}
		}
		return (OUTCOME_LIST);
	}

	/**
	 * Exposes the page size to the view as the bean property "PER_PAGE".
	 */
	public int getPER_PAGE() {
		return PER_PAGE;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public void backward(ActionEvent e) {
		// Clamps at the first page, so pos 10 becomes -10 and then 0.
		pos = pos - PER_PAGE;
		if (pos < 0) {
			pos = 0;
		}
		checkFirstPage();
	}

	public void topage(ActionEvent e) {
		// The "page" attribute of component "pageLink" is a zero-based page number, so page 2 gives pos
		// 40. Non-numeric text throws NumberFormatException.
		int pageNo = Integer.parseInt((String) e.getComponent().findComponent(
				"pageLink").getAttributes().get("page"));
		pos = (pageNo) * PER_PAGE;
		checkFirstPage();
		checkLastPage();
	}

	public void forward(ActionEvent e) {
		// Clamps at the list size: with 15 rows, pos 0 becomes 20 and then 15. Only the last-page
		// flag is refreshed here, but isNotFirstPage recomputes when it is read.
		pos = pos + PER_PAGE;
		if (pos > memberRows.size()) {
			pos = memberRows.size();
		}
		checkLastPage();
	}

	public boolean isNotFirstPage() {
		// Recomputed on every read, so a value passed to setNotFirstPage is overwritten at the
		// next read. isNotLastPage does the same.
		checkFirstPage();
		return (notFirstPage);
	}

	public void setNotFirstPage(boolean notFirstPage) {
		this.notFirstPage = notFirstPage;
	}

	public boolean isNotLastPage() {
		checkLastPage();
		return (notLastPage);
	}

	public void setNotLastPage(boolean notLastPage) {
		this.notLastPage = notLastPage;
	}

	public List<MemberRow> getMemberRows() {
		return memberRows;
	}

	public void setMemberRows(List<MemberRow> memberRows) {
		this.memberRows = memberRows;
	}

	public Member getCurrentMember() {
		return currentMember;
	}

	public void setCurrentMember(Member currentMember) {
		this.currentMember = currentMember;
	}

	public void validateEmail(FacesContext context, UIComponent toValidate,
			Object value) {
		// The submitted value must be a String, and only the presence of an '@' is checked.
		String email = (String) value;
		if (email.indexOf('@') == -1) {
			((UIInput) toValidate).setValid(false);
			// Any failure to load the bundle or the "validation_email" key is swallowed, which
			// leaves the default text.
			ResourceBundle bundle = null;
			String msg = "Invalid Email";
			try {
				bundle = ResourceBundle.getBundle("sf.resource.msg", context
						.getViewRoot().getLocale());
				msg = bundle.getString("validation_email");
			} catch (Exception e) {
			}

			// The same text serves as summary and detail, and the message is tied to the validated
			// component's client id.
			FacesMessage message = new FacesMessage(msg, msg);
			context.addMessage(toValidate.getClientId(context), message);
		}
	}
}
