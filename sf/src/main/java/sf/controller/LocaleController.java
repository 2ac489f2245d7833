/*
 * A bean that exposes the supported-locale SelectItems and the id of the current locale, both
 * taken from the LocaleList singleton.
 */
package sf.controller;

import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

public class LocaleController
{
	/**
	 * This initializer runs when the bean is created, so it needs a FacesContext with a view root.
	 * A locale that is not in the list yields the fallback item built by getItem.
	 */
	private String currentLocale = (String) LocaleList.getSingleton()
			.getItem(FacesContext.getCurrentInstance().getViewRoot().getLocale()).getValue();

	private List<SelectItem> supportedLocaleList;

	public LocaleController()
	{
		// The singleton's own list object is returned, so both share one list.
		supportedLocaleList = LocaleList.getSingleton().getSupportedLocaleList();
	}

	public List<SelectItem> getSupportedLocaleList()
	{
		return supportedLocaleList;
	}

	public void setSupportedLocaleList(List<SelectItem> supportedLocaleList)
	{
		this.supportedLocaleList = supportedLocaleList;
	}

	public String getCurrentLocale()
	{
		return currentLocale;
	}

	public void setCurrentLocale(String currentLocale)
	{
		this.currentLocale = currentLocale;
	}

	public void finalize()
	{
		currentLocale = null;
	}
}
