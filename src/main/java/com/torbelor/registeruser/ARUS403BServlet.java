/*
 * Handles the edit form for a function record, sent as a multipart upload. It streams each
 * uploaded file to disk and collects the text fields, then loads the record by functionid,
 * overwrites its fields and saves it. Files ending in .swf, .gif, .jpg, .jpeg, .png or .bmp go to
 * the ARUS path directory, and every other file goes to path2. When a new file arrives in the
 * filename input, the record takes the generated name and the previous file is removed after the
 * save. Every outcome forwards to the shared message page with a link back to arus401 and writes a
 * log entry.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.MultipartHeader;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.common.UploadReader;
import com.torbelor.operator.Topmuser;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS403BServlet extends ServletAdminBase {
	public ARUS403BServlet() {
		super();
		operationRight = "ARUS4,4";
	}

	public String perform(HttpServletRequest request,HttpServletResponse response) throws Exception {
		String nextPage = "";
		Connection con = null;
		Trusfunction trusfunction = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

		try {
			con = ConnPoolHandler.getConnection();
			int c = 0;
			UploadReader uploadReader = new UploadReader(request);
			MultipartHeader header;
			String functionid = "";
			String functionname = "";
			String url = "";
			String filename = "";
			String description = "";
			String moduleid = "";
			String _filename = "";
			String _path = getConfig("ARUS","path");//文件上传路径
			String _path2 =getConfig("ARUS","path2");//文件上传路径
			// Parts are read in the order they were sent, and the record is written only after
			// this loop ends, so a text field that comes after a file part is still used.
			while ((header = uploadReader.getHeader()) != null) {
				if (header.isFile()) { // 是文件
					// A file input left empty arrives with an empty file name; its body is skipped
					// so the reader can move on to the next header.
					if (header.getFileName().compareTo("") == 0) {
						uploadReader.skipFile();
						continue;
					}
					String paramName = header.getParamName();
					int aPos = header.getFileName().lastIndexOf(".");
					// The suffix runs from the last dot and is lower-cased: Photo.JPG gives .jpg
					// and is saved under path. A name with no dot gives an empty suffix, and that
					// file ends up in path2.
					String houzhui = aPos < 0 ? "" : header.getFileName().substring(aPos).toLowerCase();
					// The client's file name is not kept: the stored name is the current time in
					// milliseconds, then getRandomID(), then the suffix.
					String fileName = (new StringBuffer(Long.toString(System.currentTimeMillis())).append(getRandomID()).append(houzhui)).toString();
					if (paramName.equals("filename")){
						_filename = fileName;
					}
					FileOutputStream foStream;
					if (houzhui.equals(".swf") || houzhui.equals(".gif") || houzhui.equals(".jpg") || houzhui.equals(".jpeg") || houzhui.equals(".png") || houzhui.equals(".bmp")) {
					foStream = new FileOutputStream(_path + fileName);
					}else{
//文件移到上传2目录下.
					foStream = new FileOutputStream(_path2 + fileName);
					}
					try {
						// Copies the body one value at a time until getBodyChar returns 255; the
						// finally closes the stream even when reading throws.
						while ((c = uploadReader.getBodyChar()) != 255){
							foStream.write(c);
						}
					} finally {
						foStream.close();
					}
				}else { // 是一个参数
					String paramName = header.getParamName();
					String paramValue = uploadReader.getParamValue();
					if (paramName.equals("functionid")){
						functionid = paramValue;
					}
					if (paramName.equals("functionname")){
						functionname = paramValue;
					}
					if (paramName.equals("url")){
						url = paramValue;
					}
					if (paramName.equals("filename")){
					filename = paramValue;
					}
					if (paramName.equals("description")){
						description = paramValue;
						}
					if (paramName.equals("moduleid")){
						moduleid = paramValue;
						}
				}
			}


			trusfunction = new Trusfunction();
			// The existing row is read first, so the stored file name keeps its value when no new
			// file was uploaded.
			trusfunction.create(con, functionid);//按主键读取
			trusfunction.setFunctionname(functionname);
			trusfunction.setUrl(url);
			String oldFilename = null;
			// _filename is set only when a non-empty file part named filename was saved; otherwise
			// the record's file name and the files on disk are left alone.
			if(!_filename.equals("")){
				oldFilename = trusfunction.getFilename();
				trusfunction.setFilename(_filename);//存文件名
			}
			trusfunction.setDescription(description);
			trusfunction.setModuleid(moduleid);
			trusfunction.update(con);
			// The old file is deleted only after update succeeds, so a failed save leaves the
			// record pointing at a file that still exists. The record does not say which directory
			// holds the file, so both are tried.
			if(oldFilename != null){
				File f = new File(_path + oldFilename);
				f.delete();
				File f2 = new File(_path2 + oldFilename);
				f2.delete();
			}
	
			request.setAttribute("messageID", "编辑功能成功");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑功能成功");

		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑功能数据错");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑功能数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑功能系统错");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑功能系统错");
			} finally {
				ConnPoolHandler.closeConnection(con);
			}

			// The forward comes after the finally, so the connection is already back in the pool
			// when the page renders.
			RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
			rd.forward(request, response);

			return nextPage;

	}
}
