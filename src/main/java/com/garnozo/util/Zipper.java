/*
 * Zips one directory into a single archive file using the Ant Zip task. The constructor creates
 * the destination folder and fixes the archive path. Each zipDirectory call then writes that same
 * path.
 */
package com.garnozo.util;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Zip;
import org.apache.tools.ant.types.FileSet;

public class Zipper{
	private File destFile;
	public Zipper(String destDir, String destFileName){
		File dir = new File(destDir);
		if(!dir.exists())
			dir.mkdirs();
		// The path is joined with "/", so destDir should not already end with a separator if a
		// clean path is wanted.
		String destFilePath = destDir + "/" + destFileName;
		destFile = new File(destFilePath);
	}
	
	public void zipDirectory(String srcDirPath){
		File srcDir = new File(srcDirPath);
		if(!srcDir.exists()){
			// A missing source directory fails fast with an unchecked exception instead of
			// producing an empty archive.
			throw new RuntimeException(srcDirPath + "不存在！");
		}
		Project prj = new Project();
		Zip zip = new Zip();
		zip.setProject(prj);
		zip.setDestFile(destFile);
		FileSet fileSet = new FileSet();
		fileSet.setProject(prj);
		// The FileSet is rooted at srcDir, so entry names are paths relative to that directory.
		fileSet.setDir(srcDir);
		zip.addFileset(fileSet);
		zip.execute();
	}
	
}
