/*
 * Handles the three buttons of one UpdateChecker's dialog. Neutral stores a reminder time in the
 * default SharedPreferences and opens the catalog, and negative only opens the catalog. Positive
 * inserts any pending type entries newer than the stored maximum, then starts a VersionFetchTask
 * for the next numbered update file. The checker's versionCodes, versionNames and versionIndex are
 * shared with VersionTaskCallback, which repeats this insert-and-fetch step after each successful
 * download.
 */
package com.mivonia.karaoke.update;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mivonia.karaoke.data.SongRepository;
import com.mivonia.karaoke.data.TypeItem;

import java.util.Calendar;

final class UpdateDialogListener
    implements android.content.DialogInterface.OnClickListener
{

	UpdateDialogListener(UpdateChecker checker)
	{
		this.checker = checker;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch(which)
        {
        case DialogInterface.BUTTON_NEUTRAL: 
        	// Neutral button: remind me later
            {
                // The delay defaults to 60 minutes when reminderMinutes is zero or negative; with
                // 30 it stores now plus 30 minutes, in epoch milliseconds.
                int minutes = 60;
                if (checker.reminderMinutes > 0)
                    minutes = checker.reminderMinutes;
                                
                Calendar c = Calendar.getInstance();
                                
                c.add(Calendar.MINUTE,minutes);
                long millis = c.getTimeInMillis();
                                
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(checker.activity);
                SharedPreferences.Editor editor = preferences.edit();
                // commit() writes synchronously, so the time is saved before openCatalog finishes
                // the activity.
                editor.putLong(checker.reminderTimeKey, millis).commit();
                checker.openCatalog();
                break;
            }
            
            case DialogInterface.BUTTON_NEGATIVE: 
        	// Negative button: straight to the catalog
            {
                checker.openCatalog();
            }
            break;

            case DialogInterface.BUTTON_POSITIVE: 
        	// Positive button: update the database
            {
                // An empty versionCodes means nothing is pending; otherwise it holds one code, or
                // several codes separated by semicolons and paired by position with versionNames.
                if(!"".equals(checker.versionCodes))
                {
                	TypeItem entity = new TypeItem();
                    int i = SongRepository.getMaxTypeId();
                    if(checker.versionCodes.indexOf(";") < 0)
                    {
                    	int j = Integer.parseInt(checker.versionCodes);
                    	// Only codes above the largest stored type id are inserted, so codes 3;4;5
                    	// with a maximum of 4 insert only 5.
                    	if(j > i)
                    	{
                    		entity.typeId = j;
                    		entity.genre = checker.versionNames;
                    		entity.status = 1;
                    		SongRepository.insertType(entity);
                    	}
                    } else
                    {
                        String codes[] = checker.versionCodes.split(";");
                        String names[] = checker.versionNames.split(";");
                        for(int k = 0; k < codes.length; k++)
                        {
                        	int code = Integer.parseInt(codes[k]);
                        	if(code > i)
                        	{
                        		entity.typeId = code;
                        		entity.genre = names[k];
                        		entity.status = 1;
                        		SongRepository.insertType(entity);
                        	}
                        }

                    }
                    // Clearing the pending codes keeps a later pass from inserting them again.
                    checker.versionCodes = "";
                }
                
                VersionFetchTask fetchTask = new VersionFetchTask(checker, checker.activity);
                // The index is raised before the URL is built, so the first press after
                // construction requests icupdatevol1.txt.
                checker.versionIndex++;
                
                String url = System.getProperty("karaoke.server", "https://downloads.example") + "/updates/icupdatevol" + checker.versionIndex + ".txt";
                
                fetchTask.execute(new String[] {
                    url
                });
            }
            break;
        }
    }
    
	final UpdateChecker checker;
}
