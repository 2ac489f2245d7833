/*
 * Holds a numbered subject text, where each new instance takes the next value of a class-wide
 * counter, starting at 1. Ordering and equality both compare the number first and the text second.
 */
package sf.modell;

public class Subject implements Comparable<Subject> {
	// Class Vars
	private static int Counter = 0;
	
	// Instance Vars
	private Integer no;
	private String text;
	
	// Constructor
	public Subject() {
		// The class lock makes increment and read one step, so concurrent constructors get
		// distinct numbers; setNo can still overwrite them later.
		synchronized (Subject.class) {
			Counter++;
			this.no = new Integer(Counter);
		}
	}
	
	// no
	public Integer getNo()					{ return this.no; }
	public void    setNo(Integer no)		{ this.no = no;	}
	
	// text
	public String getText()					{ return this.text; }
	public void   setText(String text)		{ this.text = text;	}
	
	/**
	 * Sorts by number, and text only breaks ties: numbers 2 and 5 give a negative result without
	 * the text being read.
	 */
	public int compareTo(Subject s) {
		if( this.no.equals( s.no ) ) {
			return this.text.compareTo( s.text );
		}
		
		return this.no.compareTo( s.no );
	}
	
	@Override
	public boolean equals(Object o) {
		if( o instanceof Subject ) {
			Subject s = (Subject) o;
			if( this.no.equals( s.no ) && this.text.equals( s.text ) ) {
				return true;
			}
		}
		
		return false;
	}
	
	// Terminator
	@Override
	protected void finalize() throws Throwable {
		this.no = null;
		this.text = null;		
		
		super.finalize();
	}
}
