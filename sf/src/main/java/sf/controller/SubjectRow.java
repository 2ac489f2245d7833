/*
 * Wraps one Subject with a selected flag that the controller's page actions read. Ordering and
 * equality delegate to the wrapped subject, which must be set before rows are sorted or compared.
 */
package sf.controller;

import sf.modell.Subject;

public class SubjectRow implements Comparable<SubjectRow> {
	private boolean selected;
	private Subject subject;

	public SubjectRow() {
	}
	
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public Subject getSubject() {
		return subject;
	}
	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public int compareTo(SubjectRow o) {
		return subject.compareTo(o.getSubject());
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof SubjectRow)
			return subject.equals(((SubjectRow)o).getSubject());
		return false;
	}
}
