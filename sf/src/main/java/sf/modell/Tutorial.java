/*
 * Records a tutorial on a Subject given by a Member, with the date defaulting to the moment of
 * creation. Ordering goes by date, then member, then subject. Equality requires all three to
 * match, so both depend on Member's equals and compareTo.
 */
package sf.modell;

import java.util.Date;

public class Tutorial implements Comparable<Tutorial> {	
	// Instance Vars
	private Date    date = new Date();
	private Subject subject;
	private Member  member;
	
	// member
	public Member getMember()				{ return this.member; }
	public void   setMember(Member member)	{ this.member = member;	}
	
	// subject
	public Subject getSubject()					{ return this.subject; }
	public void    setSubject(Subject subject)	{ this.subject = subject; }
	
	public int compareTo(Tutorial t) {
		// Date equality means the same millisecond value, so two tutorials created a millisecond
		// apart are ordered by date alone.
		if( this.date.equals( t.date ) ) {
			if( this.member.equals( t.member ) ) {
				return this.subject.compareTo( t.subject );
			}
			else {
				// Members differ, so their order decides and the subjects are never compared.
				return this.member.compareTo( t.member );
			}
		}
		
		return this.date.compareTo( t.date );
	}
	
	@Override
	public boolean equals(Object o) {
		if( o instanceof Tutorial ) {
			Tutorial t = (Tutorial) o;
			if(    this.date.equals( t.date )
				&& this.subject.equals( t.subject )
				&& this.member.equals( t.member ) ) {
				return true;
			}
		}
		
		return false;
	}
	
	// Terminator
	@Override
	protected void finalize() throws Throwable {
		this.date = null;
		this.subject = null;
		this.member = null;
		
		super.finalize();
	}
	
	// date
	public Date getDate()				{ return this.date; }
	public void setDate(Date date)	{ this.date = date;	}
	
	
}
