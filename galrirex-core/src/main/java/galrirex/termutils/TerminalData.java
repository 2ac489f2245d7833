package galrirex.termutils;

/**
 * Data, ktera ma k dispozici nejenom samotny terminal, ale i kazda obrazovka, ktera jej vyuziva.
 */
public class TerminalData {

    // Konstanty
    
    /** Specialni stav terminalu - Celý den. */
    public static final int SPEC_CELY_DEN = 8;    
    
    /** Specialni stav terminalu - Vikendari. */
    public static final int SPEC_VIKENDARI = 10;
        
    
    // Staticke funkce
    
    /**
     * Vrati ceske slovni nazvy pro jednotlive dny v tydnu.
     * @param den Cislo dne (od 1 do 7).
     * @return Slovni nazev dne v tydnu.
     */
    public static String getWeekDayName(int den) {
        String nazev;
        
        // Numbering starts at 1 for Monday and ends at 7 for Sunday. Values like 0 or 8 fall to
        // the default and yield "Chyba".
        switch(den){
            case 1:
                // Monday
                nazev = "Pondeli";
                break;
            case 2:
                nazev = "Utery";
                break;
            case 3:
                nazev = "Streda";
                break;
            case 4:
                nazev = "Ctvrtek";
                break;
            case 5:
                nazev = "Patek";
                break;
            case 6:
                nazev = "Sobota";
                break;
            case 7:
                nazev = "Nedele";
                break;
            default:
                // This should never happen
                nazev = "Chyba";
        }
        
        return nazev;
        
    }
    
    /**
     * Vrati ceske nazvy pro variantu jidla.
     * @param varianta Cislo varianty.
     * @return Nazev varianty.
     */
    public static String getVariantName(int varianta){
        String nazev;
        
        // Zero is not a meal but the prompt label for the special button. Only 1 to 3 map to
        // breakfast, lunch and dinner. Any other number, including negatives, returns "Spatne
        // tlacitko" instead of throwing, so callers always get a printable label.
        switch(varianta){
            // Specialni tlacitko
            case 0:
                nazev = "Zvolte variantu";
                break;
                
            case 1:
                nazev = "Snidane";
                break;
            case 2:
                nazev = "Obed";
                break;
            case 3:
                nazev = "Vecere";
                break;
            default:
                // This should never happen
                nazev = "Spatne tlacitko";
        }
        
        return nazev;        
    }   
}
