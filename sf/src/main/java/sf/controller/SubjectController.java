/*
 * Backs a paged JSF table of subjects. It fills its row list with fixed sample subjects and keeps
 * pos as the absolute index of the first row on the shown page. Selection comes from each
 * SubjectRow's selected flag, but only rows from pos to the page end count. Reordering never moves
 * list entries directly: it changes Subject numbers and then re-sorts the list with SubjectRow's
 * ordering. Refused actions add FacesContext messages built by CleverMessageFactory, and
 * TutorialController reads this same list through the SubjectControllerBean.subjectRows
 * expression.
 */
package sf.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import sf.modell.Subject;

import util.message.CleverMessageFactory;

public class SubjectController {
	/**
	 * Key and text pairs are passed together to CleverMessageFactory.getMessage when an action is
	 * refused.
	 */
	public static final String LESS_SELECTION_ID = "subjectController_fail_lessSelection";
	public static final String LESS_SELECTION_TXT = "Entry selected!!!";
	public static final String INVALID_MOVEUPFIRST_ID = "subjectController_fail_moveUpFirst";
	public static final String INVALID_MOVEUPFIRST_TXT = "Move failed!!!";
	public static final String INVALID_SWAP_ID = "subjectController_fail_swap";
	public static final String INVALID_SWAP_TXT = "Swap failed!!!";
	public static final String INVALID_MOVEDOWNLAST_ID = "subjectController_fail_moveDownLast";
	public static final String INVALID_MOVEDOWNLAST_TXT = "Move failed!!!";
	/**
	 * These are the navigation outcomes returned by the String actions: the edit form or the
	 * subject list.
	 */
	private static final String OUTCOME_EDIT = "ta_subject_edit";
	private static final String OUTCOME_LIST = "ta_subject";
	/**
	 * Page-bounded loops end at min(pos + PER_PAGE, size), so a short last page is handled.
	 */
	private static final int PER_PAGE = 25;
	/**
	 * Absolute index of the first row on the current page. backward and forward keep it between 0
	 * and the list size; setPos does not.
	 */
	private int pos;
	/**
	 * These flags are recomputed from pos each time their is-getters are read.
	 */
	private boolean hasBeforePage;
	private boolean hasNextPage;

	/**
	 * This is the subject bound to the edit form. editSubject stores the listed instance here, so
	 * form changes alter that row's subject directly.
	 */
	private Subject currentSubject;
	private List<SubjectRow> subjectRows = new ArrayList<SubjectRow>();

	private void simulateDB() {
		Subject s = new Subject();
		s.setText("Virtualisierung von Betriebssystemen: Das VM Betriebssystem von IBM");
		
		SubjectRow r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);

		s = new Subject();
		s.setText("Virtualisierung von Betriebssystemen: Der Xen VM-Monitor");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Virtualisierung von Betriebssystemen: Die VMware Architektur");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Ajax");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("C# 3.0");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Cocoon");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Grid Computing mit Linux");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Groovy on Grails");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Groovy: Scripting mit Java");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Java Server Faces");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Mashup mit Web 2.0");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Perl&nbsp;6, Parrot und Pugs");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Ruby On Rails");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Spring");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("User Mode Linux");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		s = new Subject();
		s.setText("Web-Frameworks mit Python");
		
		r = new SubjectRow();
		r.setSubject(s);
		subjectRows.add(r);		

		// The sort uses SubjectRow.compareTo, which delegates to Subject; the swap and move
		// actions re-sort the same way.
		Collections.sort(subjectRows);		
	}

	private void checkForFirstPage() {
		// True while pos lies inside the first page, e.g. pos 0 or 24 gives true and pos 25 gives
		// false.
		hasBeforePage = (pos < PER_PAGE);
	}
	
	private void checkForLastPage() {
		// True when the page starting at pos reaches the end of the list, e.g. 16 rows at pos 0
		// gives 0+25 >= 16.
		hasNextPage = (pos + PER_PAGE >= subjectRows.size());
	}
	
	public SubjectController() {
		simulateDB();
		pos = 0;
		checkForFirstPage();
		checkForLastPage();
		
	}

	/**
	 * Starts a blank subject for the edit form; update appends it later if its number is not
	 * already listed.
	 */
	public String addSubject() {
		currentSubject = new Subject();
		return OUTCOME_EDIT;
	}

	
	public String editSubject() {
		// Takes the first selected row on the current page. With nothing selected the list is
		// empty, so a blank subject is edited instead.
		List<Integer> selected = getSelectedPosHelper(1);
		if ((selected.size() != 1) || (selected.get(0) == null))
			addSubject();
		else
			currentSubject = subjectRows.get(selected.get(0).intValue()).getSubject();

		return OUTCOME_EDIT;
	}

	public String update() {
		boolean isNew = true;
		// Rows are matched by number only. An edited subject is the listed instance itself, so it
		// is found and nothing is appended.
		for (SubjectRow row : subjectRows) {
			if (currentSubject.getNo().equals(row.getSubject().getNo())) {
				isNew = false;
				break;
			}
		}

		if (isNew) {
			SubjectRow _new = new SubjectRow();
			_new.setSubject(currentSubject);
			subjectRows.add(_new);
		}

		return OUTCOME_LIST;
	}
	
	public String deleteSubjects() {
		boolean oneDeleted = false;

		// Only the current page is scanned, and the bound is recomputed as rows go. i-- revisits
		// the index the next row shifts into, e.g. with rows 2 and 3 selected, 2 is removed and i
		// returns to 2 to remove the former row 3.
		for (int i = pos; i < Math.min(pos + PER_PAGE, subjectRows.size()); i++) {
			if (subjectRows.get(i).isSelected()) {
				oneDeleted = true;
				subjectRows.remove(i);
				i--;
			}
		}

		// The arguments 1 and 0 follow the same pattern swap uses with 2 and the count found.
		if (!oneDeleted) {
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
							LESS_SELECTION_ID, new Object[] { 1, 0 }, LESS_SELECTION_TXT));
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
	 * Moves one page back, stopping at 0, e.g. pos 10 becomes -15 and then 0.
	 */
	public void backward(ActionEvent e) {
		pos -= PER_PAGE;
		if (pos < 0)
			pos = 0;
		checkForFirstPage();
	}

	/**
	 * Moves one page on, capped at the list size, e.g. 30 rows at pos 25 gives 50, capped to 30.
	 */
	public void forward(ActionEvent e) {
		pos += PER_PAGE;
		if (pos > subjectRows.size())
			pos = subjectRows.size();
		checkForLastPage();
	}


	/**
	 * Returns the live list, so the table's selection flags and TutorialController's reads work on
	 * the same rows.
	 */
	public List<SubjectRow> getSubjectRows() {
		return subjectRows;
	}

	public void setSubjectRows(List<SubjectRow> subjectRows) {
		this.subjectRows = subjectRows;
	}

	public Subject getCurrentSubject() {
		return currentSubject;
	}

	public void setCurrentSubject(Subject currentSubject) {
		this.currentSubject = currentSubject;
	}

	/**
	 * Collects in list order the absolute indexes of up to count selected rows on the current
	 * page, e.g. pos 25 with rows 27, 30 and 31 selected and count 2 gives [27, 30]. Callers
	 * passing 1 see only the first selection.
	 */
	private List<Integer> getSelectedPosHelper(int count) {
		List<Integer> list = new ArrayList<Integer>(count);
		for (int i = pos; i < Math.min(pos + PER_PAGE, subjectRows.size()); i++) {
			SubjectRow current = subjectRows.get(i);
			if (current.isSelected())
				list.add(Integer.valueOf(i));
			if (list.size() >= count)
				break;
		}
		return list;
	}

	/**
	 * Only the number fields are exchanged; callers re-sort afterwards to move the rows.
	 */
	private void swapHelper(Subject s1, Subject s2) {
		int tmp = s1.getNo();
		s1.setNo(s2.getNo());
		s2.setNo(tmp);
	}

	public String swap() {
		// Selecting more than two rows still swaps the first two, because the helper stops at two.
		List<Integer> selected = getSelectedPosHelper(2);
		if (selected.size() == 2) {
			swapHelper(subjectRows.get(selected.get(0).intValue()).getSubject(),
				subjectRows.get(selected.get(1).intValue()).getSubject());
			Collections.sort(subjectRows);
		} else {
			// The arguments are the required count 2 and the number found, 0 or 1.
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
						LESS_SELECTION_ID, new Object[] { 2, selected.size() }, LESS_SELECTION_TXT));
		}
		
		return OUTCOME_LIST;
	}

	public String moveUp() {
		List<Integer> selected = getSelectedPosHelper(1);
		// The selection must not be the page's first row, because it trades numbers with index -
		// 1, e.g. pos 25 with row 25 selected falls to the last branch.
		if ((selected.size() == 1) && (selected.get(0).intValue() > pos)) {
			swapHelper(subjectRows.get(selected.get(0).intValue()).getSubject(),
					subjectRows.get(selected.get(0).intValue()-1).getSubject());
			Collections.sort(subjectRows);
		} else if (selected.size() == 0) {
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
						LESS_SELECTION_ID, 
						new Object[] { 1, selected.size() }, LESS_SELECTION_TXT));			
		} else {
			// Reached only for a selection at pos; the message gets the subject's text.
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
							INVALID_MOVEUPFIRST_ID, 
							subjectRows.get(selected.get(0).intValue()).
												getSubject().getText(), INVALID_MOVEUPFIRST_TXT));			  							
		}
		return OUTCOME_LIST;
	}
	
	public String moveDown() {
		List<Integer> selected = getSelectedPosHelper(1);
		// The selection must come before the page's last index, min(pos + 25, size) - 1, e.g. 30
		// rows at pos 25 gives 29, so a selected row 29 gets the move-down message.
		if ((selected.size() == 1) && (selected.get(0).intValue() < Math.min(pos+PER_PAGE, subjectRows.size()) - 1)) {
			swapHelper(subjectRows.get(selected.get(0).intValue()).getSubject(),
					subjectRows.get(selected.get(0).intValue()+1).getSubject());
			Collections.sort(subjectRows);
		} else if (selected.size() == 0) {
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
						LESS_SELECTION_ID, 
						new Object[] { 1, selected.size() }, LESS_SELECTION_TXT));			  
		} else {
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
							INVALID_MOVEDOWNLAST_ID, 
							subjectRows.get(selected.get(0).intValue()).
												getSubject().getText(), INVALID_MOVEDOWNLAST_TXT));			  							
		}
		return OUTCOME_LIST;
	}
	
	
	/**
	 * The selected row takes the number of the page's first row, and each row from pos up to it is
	 * incremented by one. For example, pos 0 with index 3 gives it row 0's number and rows 0..2 get +1.
	 */
	public String moveFirst() {
		List<Integer> selected = getSelectedPosHelper(1);
		if ((selected.size() == 1) && (selected.get(0).intValue() > pos)) {
			// Row pos's number is copied before the loop below increments it, so the selection
			// gets the old value.
			subjectRows.get(selected.get(0).intValue()).getSubject().setNo(subjectRows.get(pos).getSubject().getNo());
			for (int j = pos; j < selected.get(0).intValue(); j++) {
				Subject s = subjectRows.get(j).getSubject();
				s.setNo(new Integer(s.getNo().intValue()+1));
			}
			Collections.sort(subjectRows);
		} else if (selected.size() == 0) {
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
						LESS_SELECTION_ID, 
						new Object[] { 1, selected.size() }, LESS_SELECTION_TXT));			  			
		} else {
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
							INVALID_MOVEUPFIRST_ID, 
							subjectRows.get(selected.get(0).intValue()).
												getSubject().getText(), INVALID_MOVEUPFIRST_TXT));			  							
		}
		return OUTCOME_LIST;
	}

	public String moveLast() {
		List<Integer> selected = getSelectedPosHelper(1);
		if ((selected.size() == 1) && (selected.get(0).intValue() < Math.min(pos+PER_PAGE, subjectRows.size()) - 1)) {
			// Number set to that of the page's last row, e.g. 16 with 16 rows numbered from 1, and each
			// row after it up to the page end is decremented by one.
			subjectRows.get(selected.get(0).intValue()).getSubject().setNo(subjectRows.get(Math.min(pos+PER_PAGE, subjectRows.size()) - 1).getSubject().getNo());
			// The loop starts after the selection and includes the page's last row, whose old
			// number was already copied above.
			for (int j = selected.get(0).intValue() + 1; j < Math.min(pos+PER_PAGE, subjectRows.size()); j++) {
				Subject s = subjectRows.get(j).getSubject();
				s.setNo(new Integer(s.getNo().intValue()-1));
			}
			Collections.sort(subjectRows);
		} else if (selected.size() == 0) {
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
						LESS_SELECTION_ID, 
						new Object[] { 1, selected.size() }, LESS_SELECTION_TXT));			  			
		} else {
			FacesContext.getCurrentInstance().addMessage(null, 
					CleverMessageFactory.getMessage(
							INVALID_MOVEDOWNLAST_ID, 
							subjectRows.get(selected.get(0).intValue()).
												getSubject().getText(), INVALID_MOVEDOWNLAST_TXT));			  							  							
		}
		return OUTCOME_LIST;
	}

	/**
	 * Recomputed from pos on each read, so a value stored by the setter lasts only until the next
	 * read.
	 */
	public boolean isHasBeforePage() {
		checkForFirstPage();
		return hasBeforePage;
	}

	public void setHasBeforePage(boolean hasBeforePage) {
		this.hasBeforePage = hasBeforePage;
	}

	public boolean isHasNextPage() {
		checkForLastPage();
		return hasNextPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}


}
