/*
 * A JSF component that holds one Integer value, "inuse". getInuse reads it from a value binding
 * named "inuse" when one is set, and otherwise returns the field that setInuse filled. saveState
 * and restoreState carry both the superclass state and that field across requests in a two-slot
 * array.
 */
package com.edu.jsf.bsp.tag;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class UIUsageBar extends UIComponentBase
{
	/**
	 * Holds the direct value. When a binding exists, getInuse also overwrites it with the bound
	 * value, so a later saveState stores the last value read.
	 */
	Integer inuse = null;
	public static final String COMPONENT_FAMILY = "Graph";

	// -------------------------------------------------
	public String getFamily()
	// -------------------------------------------------
	{
		return COMPONENT_FAMILY;
	}

	// -------------------------------------------------
	public Integer getInuse()
	// -------------------------------------------------
	{
		ValueBinding vB = getValueBinding("inuse");
		if (vB != null)
		{
			System.out.println("!!!VALUEBINDING" + vB);
			System.out.println(vB.getExpressionString());
			System.out.println(vB.getValue(FacesContext.getCurrentInstance()));
			// The bound value is cast to Integer, so the expression must evaluate to an Integer or
			// null.
			inuse = (Integer) vB.getValue(FacesContext.getCurrentInstance());
			return inuse;
		}
		else
		{
			System.out.println("!!!DIREKTWERT" + inuse);
			return inuse;
		}
	}

	// -------------------------------------------------
	public void setInuse(Integer value)
	// -------------------------------------------------
	{
		inuse = value;
	}

	// -------------------------------------------------
	// Calls super.saveState; and stores the state
	// of the superclass and the local variable "inuse".
	// -------------------------------------------------
	public Object saveState(FacesContext context)
	{
		// Slot 0 holds the superclass state and slot 1 holds inuse. restoreState reads the same
		// positions, so the two methods must keep this order.
		Object values[] = new Object[2];
		values[0] = super.saveState(context);
		values[1] = inuse;

		return values;
	}

	// -------------------------------------------------
	// Calls super.restoreState; restores local variable
	// "inuse" from array state.
	// -------------------------------------------------
	public void restoreState(FacesContext context, Object state)
	{
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);

		inuse = (Integer) values[1];
	}
}
