/*
 * Draws a usage bar as an HTML table: the first row holds an orange cell and a grey cell whose
 * spacer images split total_length by the component's in-use percentage, and the second row spans
 * both cells and shows a label and that percentage. All output happens in encodeBegin.
 */
package com.edu.jsf.bsp.tag;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import util.message.CleverMessageFactory;

/**
 * Renders a UIUsageBar as a two-cell bar with a label row below it. There are no children and no
 * input to decode.
 */
public class UsageBarRenderer extends Renderer
{
	public static final String USAGE_OUT_ID = "usageBar_txt";

	public static final String USAGE_OUT_TXT = "Usage";

	/**
	 * Whole bar width in pixels; the division by 100 is integer division, so a value that is not a
	 * multiple of 100 loses its remainder, e.g. 150 gives a factor of 1.
	 */
	private int total_length = 100;

	// -------------------------------------------------
	public void decode(FacesContext context, UIComponent component)
	// -------------------------------------------------
	{
	}

	// -------------------------------------------------
	public void encodeBegin(FacesContext context, UIComponent component) throws IOException
	// -------------------------------------------------
	{
		// Only the message detail is used, as the label in the second row.
		String outMsg = CleverMessageFactory.getMessage(USAGE_OUT_ID, USAGE_OUT_TXT).getDetail();

		ResponseWriter writer = context.getResponseWriter();
		// A component that is not a UIUsageBar makes this cast throw ClassCastException.
		UIUsageBar uibar = (UIUsageBar) component;

		// Calculate size
		int red_length = (total_length / 100) * uibar.getInuse().intValue();
		// With total_length 100 and 30 in use, red is 1 * 30 = 30 and grey is 70, so the two cells
		// together stay total_length wide.
		int grey_length = total_length - red_length;
		// Rand oben
		writer.write("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\">");
		// 1 Zeile
		writer.write("<tr>");
		writer.write("<td height=\"10\" bgcolor=\"#FF5807\"><img src=\".\\image\\usagebar_space.gif\" width=\""
				+ red_length + "\" height=\"10\" border=\"0\" alt=\"\"></td>");
		writer.write("<td height=\"10\" bgcolor=\"#C0C0C0\"><img src=\".\\image\\usagebar_space.gif\" width=\""
				+ grey_length + "\" height=\"10\" border=\"0\" alt=\"\"></td>");
		writer.write("</tr>");
		// 2 Zeile
		writer.write("<tr><td colspan=\"2\"><font size=\"2\">");
		writer.write(outMsg);
		// Calls getInuse a second time, so a value binding is evaluated again.
		writer.write(" " + uibar.getInuse() + "%</font></td></tr>");
		// Rand unten
		writer.write("</table>");
	}

	// -------------------------------------------------
	public void encodeChildren(FacesContext context, UIComponent component) throws IOException
	// -------------------------------------------------
	{
	}

	// -------------------------------------------------
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException
	// -------------------------------------------------
	{
	} // encodeEnd
}
