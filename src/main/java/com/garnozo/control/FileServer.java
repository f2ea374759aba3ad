/*
 * CachePathResolver that serves files held in the fileStore of the owning AppController.
 * getFilePath maps a requested path to the local path of the stored FileBean, or null when the
 * path is unknown. listFiles answers list-video and list-image with a FindFileResponse JSON built
 * from owner.buildFileState() with types 2 and 0; any other request type gets an empty string.
 */
package com.garnozo.control;

import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.FindFileResponse;
import com.garnozo.download.CachePathResolver;
import com.garnozo.util.StatisticsCounter;

import java.io.IOException;

class FileServer extends CachePathResolver {
    final AppController.ServerStartTask outer;

    FileServer(AppController.ServerStartTask serverStartTask, int paramInt)
	    throws IOException {
	super(paramInt);
	outer = serverStartTask;
    }

    @Override
    protected String getFilePath(String path) {
	FileBean localFileBean = outer.owner.fileStore.getFile(path);

	String localObject = null;
	if (localFileBean != null)
	    localObject = localFileBean.getPath();

	return localObject;
    }

    @Override
    protected String listFiles(String fileType) {
	String str = "";

	// The counter is incremented for every listing request, including request types that return an
	// empty string.
	StatisticsCounter.incrementFileListCount(outer.owner.context);

	if ("list-video".equals(fileType)) {
	    FindFileResponse localFindFileResponse = new FindFileResponse();

	    localFindFileResponse.setFindFile(
		    outer.owner.buildFileState(), 2);
	    str = outer.owner.gson
		    .toJson(localFindFileResponse);
	} else if ("list-image".equals(fileType)) {
	    FindFileResponse localFindFileResponse = new FindFileResponse();

	    localFindFileResponse.setFindFile(
		    outer.owner.buildFileState(), 0);
	    str = outer.owner.gson
		    .toJson(localFindFileResponse);
	}

	return str;
    }
}
