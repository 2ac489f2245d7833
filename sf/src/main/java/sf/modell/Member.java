/*
 * Bean holding a member's name, first name and e-mail, ordered and compared for equality by name
 * and then first name, never by e-mail.
 */
package sf.modell;

public class Member implements Comparable<Member> {
	// Instance Vars
	private String name;
	private String firstName;
	private String email;
	
	// name
	public String getName()					{ return this.name; }
	public void   setName(String name)		{ this.name = name;	}
	
	// firstName
	public String getFirstName()					{ return this.firstName; }
	public void   setFirstName(String firstName)	{ this.firstName = firstName; }
	
	// email
	public String getEmail()				{ return this.email; }
	public void   setEmail(String email)	{ this.email = email; }
	
	/**
	 * Orders by name, then by first name; both must be non-null when compared.
	 */
	public int compareTo(Member m) {
		// Equal names fall back to the first name, so two members who share a name sort by first
		// name.
		if( this.name.equals( m.name ) ) {
			return this.firstName.compareTo( m.firstName );
		}
		
		return this.name.compareTo( m.name );
	}
	
	@Override
	public boolean equals(Object o) {
		// Any object that is not a Member, null included, is unequal.
		if( o instanceof Member ) {
			Member m = (Member) o;
			if( this.name.equals( m.name ) && this.firstName.equals( m.firstName ) ) {
				return true;
			}
		}
		
		return false;
	}
}
