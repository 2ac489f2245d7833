/*
 * Backs a paged JSF table of tutorials, each linking a Member and a Subject taken from the member
 * and subject controllers through value-binding expressions. The constructor builds the edit
 * form's select lists from those lists and adds sample tutorials, so it needs a current
 * FacesContext and at least ten subjects and five members. handleValueChange swaps the chosen
 * Member or Subject into currentTutorial. The two validators reject a member name or subject text
 * that another tutorial already uses. pos marks the first shown row, and the page flags are
 * recomputed when read.
 */
package sf.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import sf.modell.Member;
import sf.modell.Subject;
import sf.modell.Tutorial;

import util.message.CleverMessageFactory;

public class TutorialController {
	private static final String OUTCOME_EDIT = "ta_tutorial_edit";
	private static final String OUTCOME_LIST = "ta_tutorial";
	/**
	 * topage multiplies a zero-based page number by this value.
	 */
	private static final int PER_PAGE = 20;
	public static final String DUPLICATE_MEMBER_MSG_ID = "validation_TutorialController_duplicateMember";
	public static final String DUPLICATE_MEMBER_MSG_TXT = "The member {0} is already in tutorial {1} !!!";
	public static final String DUPLICATE_TUTORIAL_MSG_ID = "validation_TutorialController_duplicateTutorial";
	public static final String DUPLICATE_TUTORIAL_MSG_TXT = "The tutorial {0} is already assigned with {1} !!!";

	private int pos;
	private boolean notFirstPage;
	private boolean notLastPage;

	private Tutorial currentTutorial;
	/**
	 * Set by addTutorial and editTutorial. update appends only when it is true, and the validators
	 * use it to allow the edited tutorial's own match.
	 */
	private boolean isNew;
	private List<TutorialRow> tutorialRows = new ArrayList<TutorialRow>();
	/**
	 * Member items use the surname as value and "surname,first name" as label; subject items use
	 * the text as both value and label.
	 */
	private List<SelectItem> subjectList;
	private List<SelectItem> memberList;

	private void simulateDB() {
		memberList = new LinkedList<SelectItem>();
		// The member bean must be resolvable through this expression while the constructor runs.
		List<MemberRow> memberRows = (List) FacesContext.getCurrentInstance()
				.getApplication().createValueBinding("#{MemberControllerBean.memberRows}")
				.getValue(FacesContext.getCurrentInstance());

		for (MemberRow mR : memberRows) {
			Member m = mR.getMember();
			SelectItem sI = new SelectItem(m.getName(), m.getName() + "," + mR.getMember().getFirstName());
			memberList.add(sI);
		}

		subjectList = new LinkedList<SelectItem>();
		List<SubjectRow> subjectRows = (List) FacesContext.getCurrentInstance()
				.getApplication().createValueBinding("#{SubjectControllerBean.subjectRows}")
				.getValue(FacesContext.getCurrentInstance());
		for (SubjectRow sR : subjectRows) {
			Subject s = sR.getSubject();
			SelectItem sI = new SelectItem(s.getText());
			subjectList.add(sI);
		}

		Tutorial t = new Tutorial();
		// The sample tutorials use fixed indexes, so fewer than ten subjects or five members
		// throws IndexOutOfBoundsException.
		t.setSubject(subjectRows.get(9).getSubject());
		t.setMember(memberRows.get(3).getMember());
		t.setDate(new Date(106, 11, 1, 12, 30));
		
		TutorialRow tr = new TutorialRow();
		tr.setTutorial(t);
		tutorialRows.add(tr);

		t = new Tutorial();
		t.setSubject(subjectRows.get(6).getSubject());
		t.setMember(memberRows.get(4).getMember());
		t.setDate(new Date(106, 10, 14, 12, 30));
		
		tr = new TutorialRow();
		tr.setTutorial(t);
		tutorialRows.add(tr);
		
		t = new Tutorial();
		t.setSubject(subjectRows.get(3).getSubject());
		t.setMember(memberRows.get(1).getMember());
		t.setDate(new Date(106, 11, 5, 12, 30));
		
		tr = new TutorialRow();
		tr.setTutorial(t);
		tutorialRows.add(tr);
		
		Collections.sort(tutorialRows);
	}

	private void checkFirstPage() {
		// True once pos reaches the second page, e.g. pos 20 gives true and pos 0 gives false.
		notFirstPage = pos >= PER_PAGE;
	}

	private void checkLastPage() {
		// For example, 3 rows at pos 0 gives 20 < 3, which is false.
		notLastPage = pos + PER_PAGE < tutorialRows.size();
	}

	public TutorialController() {
		simulateDB();
		pos = 0;
		checkFirstPage();
		checkLastPage();
	}

	public String addTutorial() {
		isNew = true;
		// The blank Member and Subject are later replaced by listed instances in
		// handleValueChange.
		currentTutorial = new Tutorial();
		currentTutorial.setMember(new Member());
		currentTutorial.setSubject(new Subject());
		return OUTCOME_EDIT;
	}

	public String editTutorial() {
		isNew = false;
		currentTutorial = null;
		// Takes the first selected row on the current page; the tutorial is the listed instance,
		// so form changes apply to it directly.
		for (int i = pos; i < Math.min(pos + PER_PAGE, tutorialRows.size()); i++) {
			if (tutorialRows.get(i).isSelected()) {
				currentTutorial = tutorialRows.get(i).getTutorial();
				break;
			}
		}
		if (currentTutorial == null)
			addTutorial();

		return OUTCOME_EDIT;
	}

	public String update() {
		if (isNew) {
			TutorialRow _new = new TutorialRow();
			_new.setTutorial(currentTutorial);
			tutorialRows.add(_new);
		}

		// Runs for both new and edited tutorials, using TutorialRow's ordering.
		Collections.sort(tutorialRows);
		return OUTCOME_LIST;
	}

	public String deleteTutorials() {
		// Same page-bounded removal as for subjects, with i-- revisiting the shifted index, but no
		// message is added when nothing is selected.
		for (int i = pos; i < Math.min(pos + PER_PAGE, tutorialRows.size()); i++) {
			if (tutorialRows.get(i).isSelected()) {
				tutorialRows.remove(i);
				i--;
			}
		}
		return OUTCOME_LIST;
	}

	public int getPER_PAGE() {
		return PER_PAGE;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * Stops at 0; only the first-page flag is refreshed here, and the other flag is refreshed on
	 * its next read.
	 */
	public void backward(ActionEvent e) {
		pos -= PER_PAGE;
		if (pos < 0)
			pos = 0;
		checkFirstPage();
	}

	public void topage(ActionEvent e) {
		// Page attribute of component "pageLink" is a zero-based page number string, e.g. page 2 gives
		// pos 40. Non-numeric text throws NumberFormatException, and pos is not clamped.
		int pageNo = Integer.parseInt((String)e.getComponent().findComponent("pageLink").getAttributes().get("page"));
		pos = pageNo * PER_PAGE;
		checkFirstPage();
		checkLastPage();
	}

	public void forward(ActionEvent e) {
		pos += PER_PAGE;
		// E.g. 45 rows at pos 40 gives 60, capped to 45, and notLastPage becomes 65 < 45, false.
		if (pos > tutorialRows.size())
			pos = tutorialRows.size();
		checkLastPage();
	}

	/**
	 * Recomputed from pos on each read, so the setter's value lasts only until then.
	 */
	public boolean isNotFirstPage() {
		checkFirstPage();
		return notFirstPage;
	}

	public void setNotFirstPage(boolean notFirstPage) {
		this.notFirstPage = notFirstPage;
	}

	public boolean isNotLastPage() {
		checkLastPage();
		return notLastPage;
	}

	public void setNotLastPage(boolean notLastPage) {
		this.notLastPage = notLastPage;
	}
	
	public Tutorial getCurrentTutorial() {
		return currentTutorial;
	}

	public void setCurrentTutorial(Tutorial currentTutorial) {
		this.currentTutorial = currentTutorial;
	}

	public List<SelectItem> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<SelectItem> memberList) {
		this.memberList = memberList;
	}

	public List<SelectItem> getSubjectList() {
		return subjectList;
	}

	public void setSubjectList(List<SelectItem> subjectList) {
		this.subjectList = subjectList;
	}

	public List<TutorialRow> getTutorialRows() {
		return tutorialRows;
	}

	public void setTutorialRows(List<TutorialRow> tutorialRows) {
		this.tutorialRows = tutorialRows;
	}


	public void handleValueChange(ValueChangeEvent vce) {
		// Components are told apart by id. Member values are surnames, and the loop does not stop,
		// so the last row whose surname equals the new value wins.
		if (vce.getComponent().getId().equals("member")) {
			List<MemberRow> memberRows = (List) FacesContext.getCurrentInstance()
					.getApplication().createValueBinding("#{MemberControllerBean.memberRows}")
					.getValue(FacesContext.getCurrentInstance());

			for (MemberRow mR : memberRows) {
				if (mR.getMember().getName().equals(vce.getNewValue())) {
					currentTutorial.setMember(mR.getMember());
				}
			}
		}
		// Subjects are matched by text, again keeping the last match.
		if (vce.getComponent().getId().equals("subject")) {
			List<SubjectRow> subjectRows = (List) FacesContext.getCurrentInstance()
					.getApplication().createValueBinding("#{SubjectControllerBean.subjectRows}")
					.getValue(FacesContext.getCurrentInstance());

			for (SubjectRow sR : subjectRows) {
				if (sR.getSubject().getText().equals(vce.getNewValue())) {
					currentTutorial.setSubject(sR.getSubject());
				}
			}
		}
	}
	
	public void validateMemberSelection(FacesContext context, 
										UIComponent toValidate, 
										Object value) {	
		// When editing, the edited tutorial's own match is allowed because it is itself in the list.
		// A new tutorial allows none. Each other match adds a message.
		int maxHits = isNew ? 0 : 1;
		int hits = 0;
		for (TutorialRow tR : tutorialRows) {
			Tutorial t = tR.getTutorial();
			// E.g. editing tutorial A with member X while tutorial B also has X: A's own match is
			// counted, while B's marks the input invalid and adds one message naming B's subject.
			if (t.getMember().getName().equals(value)) {
				if (hits < maxHits && t == currentTutorial) 
					hits ++; 
				else {
					((UIInput) toValidate).setValid(false);
					// The message goes to client id f:member and names the clashing tutorial's
					// member and subject.
					context.addMessage("f:member", 
						CleverMessageFactory.getMessage(DUPLICATE_MEMBER_MSG_ID, 
							new Object[] { t.getMember().getName() + ", " + t.getMember().getFirstName(), 
							t.getSubject().getText()}, DUPLICATE_MEMBER_MSG_TXT)); 						
				}
			}
		}
	}
	
	public void validateSubjectSelection(FacesContext context, 
										UIComponent toValidate, 
										Object value) {
		// Same allowance as for members, the edited tutorial's own match, matched on subject text.
		int maxHits = isNew ? 0 : 1;
		int hits = 0;
		for (TutorialRow tR : tutorialRows) {
			Tutorial t = tR.getTutorial();
			if (t.getSubject().getText().equals(value)) {
				if (hits < maxHits && t == currentTutorial) 
					hits ++; 
				else {			
					((UIInput) toValidate).setValid(false);
					// The message names the clashing subject and its tutorial's member.
					context.addMessage("f:subject", 
							CleverMessageFactory.getMessage(DUPLICATE_TUTORIAL_MSG_ID, 
									new Object[] { t.getSubject().getText(), t.getMember().getName() + ", " + t.getMember().getFirstName()}, DUPLICATE_TUTORIAL_MSG_TXT)); 				
				}
			}
		}
	}

}
