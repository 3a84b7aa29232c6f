/*
 * Renders li tags as text: an opening tag appends a bullet and a closing tag a newline, while
 * other tags are left unhandled.
 */
package com.mivonia.karaoke.update;

import android.text.Editable;

import org.xml.sax.XMLReader;

public final class ListItemTagHandler
	implements android.text.Html.TagHandler
{

	@Override
	public final void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlreader)
	{
		if("li".equals(tag))
		{
			if(opening)
				editable.append(" • ");
			else
				editable.append("\n");
		}
	}
}
