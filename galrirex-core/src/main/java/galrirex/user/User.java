/*
 * Holds one user's name, id, category, credit limit and credit-check flag plus two integer
 * settings, all set through the constructor; only the two settings can be changed afterwards.
 */
package galrirex.user;

public class User {

    private String firstName;
    private String surname;
    private int kategorie_id;
    private double limitKreditu;
    private int id;
    private boolean checkKredit;
    private int specialniPravidlo;
    private int vlastnostChodu;

    /**
     * Arguments are positional and their order differs from the fields: id comes before the
     * category, and the credit-check flag comes before the limit.
     */
    public User(String firstName, String surname, int id, int kategorie,
                boolean checkKredit, double limitKreditu,
                int specialniPravidlo,
                int vlastnostChodu) {
        this.firstName = firstName;
        this.surname = surname;
        this.id = id;
        this.kategorie_id = kategorie;
        this.checkKredit = checkKredit;
        this.limitKreditu = limitKreditu;
        this.specialniPravidlo = specialniPravidlo;
        this.vlastnostChodu = vlastnostChodu;
    }

    public String getName() {
        // The surname comes first, followed by one space: first name "A" and surname "B" give "B
        // A".
        return surname + " " + firstName;
    }

    public int getId() {
        return this.id;
    }

    public int getKategorie() {
        return this.kategorie_id;
    }

    public boolean getCheckKredit() {
        // Returns the inverse of the stored flag, so a user built with checkKredit true reports
        // false.
        return !this.checkKredit;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getSurName() {
        return this.surname;
    }

    public double getLimitKreditu() {
        return limitKreditu;
    }

    public int getSpecialniPravidlo() {
        return specialniPravidlo;
    }

    public void setSpecialniPravidlo(int specialniPravidlo) {
        this.specialniPravidlo = specialniPravidlo;
    }

    public int getVlastnostChodu() {
        return vlastnostChodu;
    }

    public void setVlastnostChodu(int vlastnostChodu) {
        this.vlastnostChodu = vlastnostChodu;
    }
}
