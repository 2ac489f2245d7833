package sf.controller;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * Singleton holding the locales supported by the application.
 */
public class LocaleList {
	// ------------------------------------------------------------
	// SINGLETON -- start
	// ------------------------------------------------------------

	private static LocaleList instance = new LocaleList();

	/**
	 * The instance is built at class load, and the constructor reads the FacesContext, so one must
	 * be current at that time.
	 */
	public static LocaleList getSingleton() {
		return instance;
	}

	LocaleList() {
		Locale old = Locale.getDefault();
		Iterator locales = FacesContext.getCurrentInstance().getApplication()
				.getSupportedLocales();
		while (locales.hasNext()) {
			Locale locale = (Locale) locales.next();
			// The default is switched to each locale so its display names come out in that
			// locale's own language.
			Locale.setDefault(locale);

			String country = locale.getCountry();
			String displayCountry = locale.getDisplayCountry();
			if (country != null && country.length() > 0) {
				country = "_" + country;
				displayCountry = " (" + displayCountry + ")";
			}
			// e.g. value "de_CH", label "Deutsch (Schweiz)"
			SelectItem locElem = new SelectItem(
					((locale.getLanguage()) + country),
					((locale.getDisplayLanguage()) + displayCountry));

			// With -1, each item goes before the first label greater than its own. The list stays
			// in ascending label order, and equal labels go after existing ones.
			sortInsert(locElem, -1);

		}
		// Afterwards the JVM-wide default read at the start is restored.
		Locale.setDefault(old);
	}

	public void finalize() {
		supportedLocaleList = null;
		instance = null;
	}

	// ------------------------------------------------------------
	// SINGLETON -- end
	// ------------------------------------------------------------

	/**
	 * Alle von der Anwendung unterstützten Locales als SelectItem-Liste
	 * (Wert: Locale-Id, Label: Anzeigename)
	 */
	private List<SelectItem> supportedLocaleList = new LinkedList<SelectItem>();

	public List<SelectItem> getSupportedLocaleList() {
		return supportedLocaleList;
	}

	/**
	 * Matches on language plus "_country". With no match, the returned item's value and label are
	 * both the display name with the variant in parentheses.
	 */
	public SelectItem getItem(Locale locale) {
		String country = locale.getCountry();
		if (country != null && country.length() > 0) {
			country = "_" + country;
		}

		Iterator locales = supportedLocaleList.listIterator();
		while (locales.hasNext()) {
			SelectItem locElem = (SelectItem) locales.next();
			String locElemId = (String) locElem.getValue();
			if (((locale.getLanguage()) + country).equals(locElemId)) {
				return locElem;
			}
		}
		return new SelectItem(locale.getDisplayName() + " ("
				+ locale.getDisplayVariant() + ")");
	}

	public Locale getLocale(int id) {
		// Out-of-range ids fall back to the view locale.
		if (id >= 0 && id < supportedLocaleList.size()) {
			String locElemId = (String) supportedLocaleList.get(id).getValue();
			Iterator locales = FacesContext.getCurrentInstance()
					.getApplication().getSupportedLocales();

			while (locales.hasNext()) {
				Locale locale = (Locale) locales.next();
				// Joins with "_" only when there is a country, as the list ids are built.
				if ((locale.getLanguage() + (locale.getCountry().length() > 0 ? "_" + locale.getCountry() : ""))
						.equals(locElemId)) {
					return locale;
				}
			}

		}
		return FacesContext.getCurrentInstance().getViewRoot().getLocale();
	}

	// ------

	// Inserts before the first element whose label compares with the sign "sort"
	private void sortInsert(SelectItem insert, int sort) {
		int size = supportedLocaleList.size();
		int pos;
		for (pos = 0; pos < size; pos++) {

			if (Integer.signum(insert.getLabel().compareTo(
					supportedLocaleList.get(pos).getLabel())) == sort) {
				break;
			}
		}
		// If no element matched, pos equals size and the item is appended.
		supportedLocaleList.add(pos, insert);
	}

}
