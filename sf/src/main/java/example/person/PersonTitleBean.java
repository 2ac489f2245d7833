package example.person;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Dieses Bean gibt die Informationen für die Combo-Box zurück.
 */
public class PersonTitleBean
{

	/**
	 * 2 is only the initial capacity, and the constructor adds four items.
	 */
	private List<SelectItem> list = new ArrayList<SelectItem>(2);

	public PersonTitleBean()
	{
		// Values are Integer ids 1 to 4, with the short form as label and the full word as
		// description.
		list.add(new SelectItem(Integer.valueOf(1), "Dipl.", "Diplom"));
		list.add(new SelectItem(Integer.valueOf(2), "Dr.", "Doktor"));
		list.add(new SelectItem(Integer.valueOf(3), "Prof.", "Professor"));
		list.add(new SelectItem(Integer.valueOf(4), "Mag.", "Magister"));
	}


	/**
	 * Liefert die Anzahl der verfügbaren Titel.
	 */
	public Integer max()
	{
		return list.size();
	}

	/**
	 * Liefert alle verfügbaren Titel als Liste mit SelectItems.
	 * @return List
	 */
	public List<SelectItem> getList()
	{
		// Returns the live list, so changes made by callers show in this bean.
		return list;
	}

	/**
	 * Setzt die Liste der Titel.
	 * @param personTitleList List
	 */
	public void setList(List<SelectItem> personTitleList)
	{
		list = personTitleList;
	}

}
