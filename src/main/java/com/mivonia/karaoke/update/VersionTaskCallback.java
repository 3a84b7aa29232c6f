/*
 * Continues the update chain after a ChangelogDownloader finishes. On success, while versionIndex
 * is below versionCount, it inserts pending type entries newer than the stored maximum, clears
 * them and fetches the next numbered file, the same step the dialog's positive button takes. Once
 * the count is reached it opens the catalog. On failure it deletes the songs for the current index
 * and then opens the catalog.
 */
package com.mivonia.karaoke.update;

import com.mivonia.karaoke.data.SongRepository;
import com.mivonia.karaoke.data.TaskListener;
import com.mivonia.karaoke.data.TypeItem;

final class VersionTaskCallback
	implements TaskListener
{

	final VersionFetchTask task;

	VersionTaskCallback(VersionFetchTask task)
	{
		super();
		this.task = task;
	}

	@Override
	public final void onSuccess()
	{
		// With versionCount 3 and versionIndex 2, one more file (index 3) is fetched; at index 3
		// the catalog opens.
		if(task.checker.versionIndex < task.checker.versionCount)
		{
			UpdateChecker manager = task.checker;
			if(!"".equals(manager.versionCodes))
			{

				TypeItem entity = new TypeItem();
				int i = SongRepository.getMaxTypeId();
				if(manager.versionCodes.indexOf(";") < 0)
				{
					int j = Integer.parseInt(manager.versionCodes);
					if(j > i)
					{
						entity.typeId = j;
						entity.genre = manager.versionNames;
						entity.status = 1;
						SongRepository.insertType(entity);
					}
				} else
				{
					String codes[] = manager.versionCodes.split(";");
					String names[] = manager.versionNames.split(";");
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
				manager.versionCodes = "";
			}
			VersionFetchTask fetchTask = new VersionFetchTask(manager, manager.activity);
			manager.versionIndex++;
			
			String url = System.getProperty("karaoke.server", "https://downloads.example") + "/updates/icupdatevol" + manager.versionIndex + ".txt";
			
			fetchTask.execute(new String[] {
				url
			});
		} else
		{
			task.checker.openCatalog();
		}
	}

	@Override
	public final void onFailure()
	{
		SongRepository.deleteSongsByVol(task.checker.versionIndex);
		task.checker.openCatalog();
	}
}
