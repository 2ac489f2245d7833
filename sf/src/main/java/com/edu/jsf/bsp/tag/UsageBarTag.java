package com.edu.jsf.bsp.tag;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;

//--------------------------------------------------------------------------------
// Definiert Tag für die UsageBar-Komponente
//--------------------------------------------------------------------------------
public class UsageBarTag extends UIComponentTag
{
	/**
	 * getRendererType and getComponentType return these ids to pick the renderer and the
	 * component.
	 */
	public static final String RENDERER_TYPE = "UsageBar";

	public static final String COMPONENT_TYPE = "UsageBar";

	//
	// Member Attribute
	private String inuse;


	public String getRendererType()
	// return the renderer type associated with this class of components
	{
		return RENDERER_TYPE;
	}

	public String getComponentType()
	// return the generic component type associated with this class of components
	{
		return COMPONENT_TYPE;
	}

	public void release()
	// Release resources via the superclass.
	{
		super.release();
	}

	// --------------------------------------------------------------------------
	protected void setProperties(UIComponent component)
	// --------------------------------------------------------------------------
	{
		super.setProperties(component);

		// cast component up to subclass
		UIUsageBar usageBarComp = (UIUsageBar) component;

		// Fetch value and check for ValueReference
		if (isValueReference(inuse))
		{
			ValueBinding vb = FacesContext.getCurrentInstance().getApplication().createValueBinding(inuse);
			usageBarComp.setValueBinding("inuse", vb);
		}
		else
		{
			usageBarComp.setInuse(new Integer(inuse));
		}
	}

	public String getInuse()
	{
		return inuse;
	}

	public void setInuse(String inuse)
	{
		this.inuse = inuse;
	}


}
