/*
 * A row that pairs a Member with a selection flag for the member list. Ordering and equality both
 * delegate to the Member, so rows sort and compare as their members do.
 */
package sf.controller;

import sf.modell.Member;

public class MemberRow implements Comparable<MemberRow> {

	private boolean selected;

	private Member member;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public int compareTo(MemberRow o) {
		// Both rows must have a Member set. The order is whatever Member.compareTo defines.
		return member.compareTo(o.getMember());
	}

	public boolean equals(Object o) {
		if (o instanceof MemberRow) {
			return member.equals(((MemberRow) o).getMember());
		} else {
			return false;
		}
	}

}
