/*
 * Exposes file operations to scripts: reading, writing, creating, copying, removing and sizing
 * files, listing folders as XML, and string helpers for paths. Script paths that take a
 * CallContext are first resolved against the caller's UI element with MOMLMisc.resolvePath, then
 * converted by the resource file manager. Results starting with "/" are handled directly with
 * java.io, and other paths go to FileCheckTask, FileReadTask or FileSizeTask run through
 * MOMLMisc.runTask. Text reads pass through readStreamText and decodeBytes, which pick a charset
 * from a byte order mark or a UTF-8 scan and otherwise use EUC-KR.
 */
package org.fenmevex.moml.framework.pub.object;

import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.util.ByteArrayBuffer;
import org.fenmevex.moml.core.framework.FileCheckTask;
import org.fenmevex.moml.core.framework.FileReadTask;
import org.fenmevex.moml.core.framework.FileSizeTask;
import org.fenmevex.moml.core.framework.FileUtil;
import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.NaturalOrderComparator;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;
import org.fenmevex.moml.framework.util.MOMLMisc;
import org.xmlpull.v1.XmlSerializer;

public class File extends FrameworkObject {
	/**
	 * Shared by all instances; null until the first getObjectApiInfo call fills it.
	 */
	public static ObjectApiInfo objApiInfo;

	public File(MOMLContext context) {
		super(context);
	}
	
	/**
	 * Reads to end of stream in 1024-byte chunks, then decodes the collected bytes. A read error
	 * is printed and the bytes read so far are still decoded. The stream is not closed here, so
	 * the caller owns it.
	 */
	private static String readStreamText(InputStream inputStream) {
		ByteArrayBuffer baf = new ByteArrayBuffer(0);
		
		try {
			int current = 0;
			byte[] bytes = new byte[1024];
			while (-1 != (current = inputStream.read(bytes))) {
				baf.append(bytes, 0, current);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		byte[] data = baf.toByteArray();
		return decodeBytes(data);
	}

	/**
	 * Public entry to the same decode path that read uses for absolute files; the caller still
	 * closes the stream.
	 */
	public static String readFileText(File caller, InputStream inputStream) {
		String text = readStreamText(inputStream);
		return text;
	}

	/**
	 * Appends absolute paths of regular files in listFiles order, descending into subfolders only
	 * when recursive is true. listFiles gives null for a missing folder, an unreadable folder or a
	 * non-folder, which leaves paths unchanged.
	 */
	private void collectFiles(ArrayList<String> paths, String directory, boolean recursive)
	{
		java.io.File myFile = new java.io.File(directory);
		java.io.File[] files = myFile.listFiles();
		if (files != null) {
			for (java.io.File file : files) {
				if (file.isFile()) {
					paths.add(file.getAbsolutePath());
				} else if (file.isDirectory() && recursive) {
					collectFiles(paths, file.getAbsolutePath(), recursive);
				}
			}
		}
	}

	/**
	 * The extension runs from the last dot to the end, dot included, so "b.PNG" gives ".PNG" and
	 * matches ".png" case-insensitively. A name without a dot gives null, which fails the
	 * isNotEmpty check and returns false.
	 */
	private static boolean hasExtension(String fileName, ArrayList<String> extensions)
	{
		String ext = null;
		int i = fileName.lastIndexOf('.');
		if (i >= 0)
			ext = fileName.substring(i);
		if (!MOMLMisc.isNotEmpty(ext))
			return false;

		boolean result = false;
		for (String anExt : extensions) {
			if (anExt.equalsIgnoreCase(ext)) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Checks each lead byte against well-formed UTF-8: 0xC2 as the lowest two-byte lead and the E0
	 * and F0 second-byte ranges reject overlong forms, ED 80–9F rejects surrogates, and F4 80–8F
	 * caps code points at U+10FFFF. Only tab, LF, CR and printable ASCII pass as single bytes, so
	 * other control bytes fail the check. For example, C3 A9 takes the two-byte branch and the
	 * index skips one extra byte.
	 */
	private static boolean isValidUtf8(byte[] data) {
		int LENGTH_TO_EXAMINE = 20480;
		boolean isUtf8 = true;
		boolean hasMultiByte = false;
		if(data == null || data.length == 0)
			return false;
		// Only the loop start is capped; lookahead still reads past the cap, so a sequence that
		// straddles byte 20480 is checked whole.
		int length = Math.min(data.length, LENGTH_TO_EXAMINE);
		for(int i=0; i < length; i++) {
			int byte0 = data[i] & 0xff;
			int byte1 = 0;
			int byte2 = 0;
			int byte3 = 0;
			// Lookahead past the end stays 0, which is never a continuation byte, so a sequence
			// cut off by the end of data fails.
			if(i+1 < data.length)
				byte1 = data[i+1] & 0xff;
			if(i+2 < data.length)
				byte2 = data[i+2] & 0xff;
			if(i+3 < data.length)
				byte3 = data[i+3] & 0xff;
			
			if(byte0 == 0x09 || byte0 == 0x0A || byte0 == 0x0D || (0x20 <= byte0 && byte0 <= 0x7E)) { 
				continue;
			}
			else if((0xC2 <= byte0 && byte0 <= 0xDF) && (0x80 <= byte1 && byte1 <= 0xBF)) {
				i += 1;
				hasMultiByte = true;
				continue;
			}
			else if((byte0 == 0xE0 && (0xA0 <= byte1 && byte1 <= 0xBF) && (0x80 <= byte2 && byte2 <= 0xBF)) ||
					((0xE1 <= byte0 && byte0 <= 0xEC || byte0 == 0xEE || byte0 == 0xEF) && (0x80 <= byte1 && byte1 <= 0xBF) && (0x80 <= byte2 && byte2 <= 0xBF)) ||
					(byte0 == 0xED && (0x80 <= byte1 && byte1 <= 0x9F) && (0x80 <= byte2 && byte2 <= 0xBF))) {
				i += 2;
				hasMultiByte = true;
				continue;
			}
			else if((byte0 == 0xF0 && (0x90 <= byte1 && byte1 <= 0xBf) && (0x80 <= byte2 && byte2 <= 0xBF) && (0x80 <= byte3 && byte3 <= 0xBF)) || 
					((0xF1 <= byte0 && byte0 <= 0xF3) && (0x80 <= byte1 && byte1 <= 0xBF) && (0x80 <= byte2 && byte2 <= 0xBF) && (0x80 <= byte3 && byte3 <= 0xBF)) ||
					(byte0 == 0xF4 && (0x80 <= byte1 && byte1 <= 0x8F) && (0x80 <= byte2 && byte2 <= 0xBF) && (0x80 <= byte3 && byte3 <= 0xBF))) {
				i += 3;
				hasMultiByte = true;
				continue;
			}
			else {
				isUtf8 = false;
				break;
			}
		}
		
		// plain ASCII is not reported as UTF-8; at least one multi-byte sequence is required
		return isUtf8 && hasMultiByte;
	}
	
	/**
	 * Byte order marks are tested in this order and stripped before decoding: UTF-8 EF BB BF,
	 * UTF-16 big then little endian, UTF-32 big then little endian.
	 */
	private static String decodeBytes(byte[] dataBytes) {
		String decodingStr = null;
		
		try {
			if (dataBytes.length >= 3 && 
					((dataBytes[0] & 0xff) == 0xEF) && 
					((dataBytes[1] & 0xff) == 0xBB) && 
					((dataBytes[2] & 0xff) == 0xBF)) {
				decodingStr = new String(dataBytes, 3, dataBytes.length - 3, "utf-8");
			} else if (dataBytes.length >= 2 && 
					dataBytes[0] == (byte)0xFE && 
					dataBytes[1] == (byte)0xFF) {
				decodingStr = new String(dataBytes, 2, dataBytes.length - 2, "utf-16be");
			} else if (dataBytes.length >= 2 && 
					dataBytes[0] == (byte)0xFF && 
					dataBytes[1] == (byte)0xFE) {
				decodingStr = new String(dataBytes, 2, dataBytes.length - 2, "utf-16le");
			} else if (dataBytes.length >= 4 && 
					dataBytes[0] == (byte)0x00 &&
					dataBytes[1] == (byte)0x00 && 
					dataBytes[2] == (byte)0xFE && 
					dataBytes[3] == (byte)0xFF) {
				decodingStr = new String(dataBytes, 4, dataBytes.length - 4, "utf-32be");
			} else if (dataBytes.length >= 4 && 
					dataBytes[0] == (byte)0xFF && 
					dataBytes[1] == (byte)0xFE && 
					dataBytes[2] == (byte)0x00 && 
					dataBytes[3] == (byte)0x00) {
				decodingStr = new String(dataBytes, 4, dataBytes.length - 4, "utf-32le");
			} else {
				// Without a mark, data holding at least one valid multi-byte UTF-8 sequence is
				// decoded as UTF-8. Pure ASCII or invalid UTF-8 goes to EUC-KR, which decodes
				// ASCII bytes unchanged.
				if(isValidUtf8(dataBytes)) {
					decodingStr = new String(dataBytes, "utf8");
				} else {
					decodingStr = new String(dataBytes, "euc-kr");
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// An unsupported charset name falls back to the platform default charset.
			decodingStr = new String(dataBytes);
		}
		
		return decodingStr;
	}

	/**
	 * Lists packaged assets under directory. Each entry is probed with open: an entry that throws
	 * IOException is taken as a folder and walked when recursive is set, and an entry that opens
	 * is recorded as a file. Paths stay relative to the assets root, so "web" plus "a.html" gives
	 * "web/a.html".
	 */
	private void collectAssets(ArrayList<String> paths, String directory, boolean recursive)
	{
		String[] list = null;
		try {
			String path = removeSlash(directory);
			// If listing throws, list stays null and nothing is added.
			list = getWindowContext().getAssets().list(path);
		}
		catch (IOException e) {
		}
		if (list != null) {
			// A separator is added only for a non-empty folder, so entries at the assets root get
			// no leading "/".
			if (directory.length() > 0) {
				if (!directory.endsWith("/"))
					directory = directory + "/";
			}
			
			for (int i = 0; i < list.length; i++) {
			    String file = list[i];
			    String filename = directory + file;
			    boolean isDir = false;
			    
			    try {
			    	InputStream stream = getWindowContext().getAssets().open(filename);
			    	if (stream == null)
			    		isDir = true;
			    	try {
			    		if (stream != null) stream.close();
			    	}
			    	catch (IOException ignored) {
			    	}
				} catch (IOException e) {
					isDir = true;
				}
			    
			    if (isDir) {
			        if (recursive) {
			            collectAssets(paths, filename, true);
			        }
			    }
	            else {
			        paths.add(filename);
			    }
			}
		}
	}
	
	/**
	 * Writes one root element with one record element per string, each string stored in the given
	 * attribute, using indented output and a standalone UTF-8 declaration. For example, ["a"] with
	 * FILES, FILE and path yields a FILES element holding FILE path="a". A null list, an empty
	 * list or any serializer exception gives "".
	 */
	public static String createXmlList(ArrayList<String> directory, String rootNodeTagName, String recordNodeTagName, String attributeName) {
		if (directory == null)
			return "";
		
		int size = directory.size();
		if (size == 0)
			return "";
		
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
		StringWriter writer = new StringWriter();
		
		try	{
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, rootNodeTagName);

			for (int i = 0; i < size; i++) {
				serializer.startTag(null, recordNodeTagName);
				serializer.attribute("", attributeName, directory.get(i));
				serializer.endTag(null, recordNodeTagName);
			}
			serializer.endTag(null, rootNodeTagName);
			serializer.endDocument();
			serializer.flush();
			        
			return writer.toString();
		} catch (Exception e) {
            return "";
        }
	}
	
	/**
	 * Builds the registry once and then returns the cached one. Each registerMethod pairs a script
	 * name with an argument count that matches the Java parameters other than CallContext;
	 * makePath is registered for both 2 and 3 arguments.
	 */
	public static ObjectApiInfo getObjectApiInfo() {
		if (objApiInfo == null) {
			objApiInfo = ObjectApiInfo.createObjectApiInfo("file", "1.1.6", "1.0.8", "", File.class.getSuperclass());
			objApiInfo.registerMethod("copy", null, 2, "1.1.6", "1.1.6", "");
			objApiInfo.registerMethod("create", null, 1, "1.0.8", "1.0.8", "");
			objApiInfo.registerMethod("write", null, 2, "1.0.8", "1.0.8", "");
			objApiInfo.registerMethod("read", null, 1, "1.0.8", "1.0.8", "");
			objApiInfo.registerMethod("remove", null, 1, "1.0.8", "1.0.8", "");
			objApiInfo.registerMethod("dir", null, 3, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("folderName", null, 1, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("folderFileName", null, 1, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("fileExtName", null, 1, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("fileName", null, 1, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("extName", null, 1, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("makePath", null, 2, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("makePath", null, 3, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("removeSlash", null, 1, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("addSlash", null, 1, "1.1.2", "1.1.2", "");
			objApiInfo.registerMethod("pathToUrl", null, 1, "1.1.4", "1.1.4", "");
			objApiInfo.registerMethod("size", null, 1, "1.1.6", "1.1.6", "");
		}
		
		return objApiInfo;
	}
	
	/**
	 * Strips every trailing slash, then appends one, so "a//" and "a" both give "a/", and "" gives
	 * "/".
	 */
	public String addSlash(String directory) {
		String newDirectory = removeSlash(directory);
		StringBuilder directoryBuffer = new StringBuilder(newDirectory);
		directoryBuffer.append("/");
		return directoryBuffer.toString();
	}
	
	/**
	 * Both paths resolve against the caller's relative path. A destination that does not resolve
	 * to "storage:" returns false before anything is touched. Parent folders of the destination
	 * are made before the source is opened. A source that converts to an absolute path is streamed
	 * directly, but only if readable; any other source goes to FileCheckTask, and its Boolean
	 * result is returned.
	 */
	public boolean copy(CallContext context, String src, String dest) {
		String destUtilParent = context.getCaller().uiElement.getRelativePath();
		String destResPath = MOMLMisc.resolvePath(destUtilParent, dest);

		if (!destResPath.startsWith("storage:")) {
			return false;
		} else {
			boolean isSuccess = false;
			InputStream inputStream = null;

			String safeDest = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(destResPath);

			String srcUtilParent = context.getCaller().uiElement.getRelativePath();
			String srcResPath = MOMLMisc.resolvePath(srcUtilParent, src);
			String srcPath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(srcResPath);
			FileUtil.makeParentFolders(safeDest);
			if (srcPath.startsWith("/")) {
				java.io.File aFile = new java.io.File(srcPath);
				try {
					if (aFile.canRead()) {
						inputStream = new FileInputStream(aFile);
						isSuccess = FileUtil.writeStream(safeDest, inputStream);
					}
				} catch (Exception e) {
					e.getMessage();
				}
			} else {
				FileCheckTask task = new FileCheckTask(File.this, srcResPath, safeDest);
				isSuccess = (Boolean) MOMLMisc.runTask(task);
			}

			return isSuccess;
		}

	}

	/**
	 * The path is converted as given, not resolved against a caller. createNewFile leaves an
	 * existing file alone, so an existing file also returns true; any exception returns false.
	 */
	public boolean create(String path) {
		String fileAbsolutePath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(path);
		boolean isSuccess = false;
		try {
			java.io.File aFile = new java.io.File(fileAbsolutePath);
			
			String folderPath = aFile.getParent();
			java.io.File parentFolder = new java.io.File(folderPath);
			parentFolder.mkdirs();
			aFile.createNewFile();
			isSuccess = aFile.exists();
		}
		catch (Exception e) {
			e.getMessage();
		}
		return isSuccess;
	}

	/**
	 * Splits fileType on "|" into extension filters, adding a missing dot, so "png|.jpg" gives
	 * ".png" and ".jpg". Storage folders yield "storage:" plus absolute paths, and embedded
	 * folders yield "embed:/" plus asset-relative paths. Any other scheme adds nothing, so the
	 * result is "".
	 */
	public String dir(CallContext context, String path, String fileType, String option) {
		String parentPath = context.getCaller().uiElement.getRelativePath();
		String convertedPtah = MOMLMisc.resolvePath(parentPath, path);

		String resPath = this.getMomlContext().getResFileManager().calculateResPath(convertedPtah);
		ArrayList<String> filelist = new ArrayList<String>();
		ArrayList<String> fileFilter = new ArrayList<String>();

		if(!fileType.isEmpty()) {
			String[]typeArr= fileType.split("\\|");
			for(int i=0;i<typeArr.length;i++) {
				if(typeArr[i].charAt(0) != '.') {
					fileFilter.add(".".concat(typeArr[i]));
				}else {
					fileFilter.add(typeArr[i]);
				}
			}
		}
		boolean recursive = MOMLMisc.hasOption(option, "recursive");
		
		if(resPath.startsWith("storage:")) {
			resPath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(resPath);

			ArrayList<String> paths = new ArrayList<String>();
			collectFiles(paths, resPath, recursive);
			for (String name : paths) {
				// An empty filter list keeps every file.
				if (fileFilter.size() == 0 || hasExtension(name, fileFilter))
					filelist.add("storage:" + name);
			}
		} else if (resPath.startsWith("embed:/")) {
			resPath = resPath.substring("embed:/".length());
			ArrayList<String> paths = new ArrayList<String>();
			collectAssets(paths, resPath, recursive);
			for (String name : paths) {
				if (fileFilter.size() == 0 || hasExtension(name, fileFilter))
					filelist.add("embed:/" + name);
			}
		}
		
		NaturalOrderComparator nsc = new NaturalOrderComparator();
		// Sorted with NaturalOrderComparator before being serialized as FILES/FILE elements with a
		// path attribute.
		Collections.sort(filelist, nsc);
		
		return createXmlList(filelist, "FILES", "FILE", "path");
	}

	public String extName(String fileName) {
		return MOMLMisc.getExtName(fileName);
	}

	public String fileExtName(String fileName) {
		return MOMLMisc.getFileExtName(fileName);
	}

	public String fileName(String path) {
		return MOMLMisc.getFileName(path);
	}

	/**
	 * A path ending in "/" is returned as is. The extension is cut only when the last dot comes
	 * after the last slash, so "a/b.c/d" stays as it is, while "a/x..txt" becomes "a/x." and then
	 * "a/x" once the trailing dots are stripped.
	 */
	public String folderFileName(String path) {
		if(path.endsWith("/")) {
			return path;
		}
		
		int extIndex = path.lastIndexOf(".");
		int slashIndex = path.lastIndexOf("/");
		if(extIndex > slashIndex) {
			path = path.substring(0, extIndex);
		}
		
		while (path.endsWith(".")) {
			path = path.substring(0, path.length() - 1);
		}
		
		return path;
	}

	public String folderName(String path) {
		return MOMLMisc.getFolderName(path);
	}

	@Override
	public String getDefaultName() {
		return "file";
	}

	/**
	 * Passes an empty extension, so no dot is appended.
	 */
	public String makePath(String folderPath, String filename) {
		String ext = "";
		return makePath(folderPath, filename, ext);
	}
	
	/**
	 * Trims trailing slashes from the folder, leading slashes and trailing dots from the file
	 * name, and leading dots from the extension, then adds one dot back if the extension is not
	 * empty. For example, ("dir/", "/name.", ".png") gives "dir/name.png".
	 */
	public String makePath(String folderPath, String filename, String ext) {
		folderPath = removeSlash(folderPath);
		while (filename.startsWith("/"))
			filename = filename.substring(1);
		while (filename.endsWith("."))
			filename = filename.substring(0, filename.length() - 1);
		while (ext.startsWith("."))
			ext = ext.substring(1);
		if (ext.length() > 0)
			ext = "." + ext;
		
		String path = folderPath + "/" + filename + ext;
		return path;
	}

	public String pathToUrl(CallContext context, String path)
	{
		String result;
		
		String parentPath = context.getCaller().uiElement.getRelativePath();
		String convertedPath = MOMLMisc.resolvePath(parentPath, path);
		result = this.getMomlContext().getResFileManager().calculateResPath(convertedPath);
		
		if(result.startsWith("embed:")) {
			String appName = this.getWindowContext().getPackageName();
			if(MOMLMisc.isNotEmpty(appName)){
				result = "content://" + appName + ".embed" + result.substring("embed:".length());
			}
		}else if(result.startsWith("storage:")) {
			String storagePath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(result);
			if(storagePath.startsWith("/")) {
				result = "file://" + storagePath;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns "" for an unreadable absolute file or on any exception, and closes the stream in
	 * finally. Paths that do not convert to an absolute path are read by FileReadTask.
	 */
	public String read(CallContext context, String path) {
		String returnStr = "";
		String parentPath = context.getCaller().uiElement.getRelativePath();
		String convertedPath = MOMLMisc.resolvePath(parentPath, path);

		String safePath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(convertedPath);

		if (safePath.startsWith("/")) {
			InputStream inputStream = null;
			java.io.File aFile = new java.io.File(safePath);
			try {
				if (aFile.canRead()) {
					inputStream = new FileInputStream(aFile);
					returnStr = readStreamText(inputStream);
				}
			} catch (Exception e) {
				e.getMessage();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ignored) {
					}
				}
			}
		} else {
			FileReadTask task = new FileReadTask(File.this, convertedPath);
			returnStr = (String) MOMLMisc.runTask(task);
		}

		return returnStr;
	}

	/**
	 * The path is converted as given. Only an existing folder takes deleteFolder; every other
	 * path, including a missing one, goes to deleteFile.
	 */
	public boolean remove(String path) {
		boolean isFolder = false;
		String fileAbsolutePath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(path);
		java.io.File aFile = new java.io.File(fileAbsolutePath);
		isFolder = aFile.isDirectory();

		if (isFolder == false) {
			return FileUtil.deleteFile(fileAbsolutePath);
		} else {
			return FileUtil.deleteFolder(fileAbsolutePath);
		}
	}

	/**
	 * Removes every trailing slash, so "a///" gives "a" and "/" gives "".
	 */
	public String removeSlash(String directory) {
		String newDirectory = directory;

		while (newDirectory.endsWith("/"))
			newDirectory = newDirectory.substring(0, newDirectory.length() - 1);

		return newDirectory;
	}
	
	/**
	 * Returns -1 when the absolute file is unreadable or an exception occurs. Non-absolute paths
	 * are sized by FileSizeTask.
	 */
	public long size(CallContext context, String path) {
		long returnSize = -1;
		String parentPath = context.getCaller().uiElement.getRelativePath();
		String convertedPath = MOMLMisc.resolvePath(parentPath, path);

		String safePath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(convertedPath);

		if (safePath.startsWith("/")) {
			java.io.File aFile = new java.io.File(safePath);
			try {
				if (aFile.canRead()) {
					returnSize = aFile.length();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		} else {
			FileSizeTask task = new FileSizeTask(File.this, convertedPath);
			returnSize = (Long) MOMLMisc.runTask(task);
		}

		return returnSize;
	}

	/**
	 * The path is converted as given, and parent folders are made before the file is created.
	 * FileWriter replaces the whole content using the platform default charset. True comes back
	 * only after write, flush and close all succeed; a file that could not be created fails
	 * canWrite and returns false.
	 */
	public boolean write(String path, String content) {
		boolean isSuccess = false;
		String fileAbsolutePath = this.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(path);
		FileUtil.makeParentFolders(fileAbsolutePath);

		java.io.File aFile = new java.io.File(fileAbsolutePath);
		if (aFile.exists() == false) {
			try {
				aFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		FileWriter aFileWriter;
		try {
			if (aFile.canWrite()) {
				aFileWriter = new FileWriter(aFile);
				aFileWriter.write(content);
				aFileWriter.flush();
				aFileWriter.close();
				isSuccess = true;
			}
		} catch (Exception e) {
			e.getMessage();
		}
		
		return isSuccess;
	}
}
