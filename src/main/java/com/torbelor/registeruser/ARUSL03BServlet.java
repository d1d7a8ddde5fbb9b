/*
 * Edits an existing user image record from a multipart form: it writes every uploaded file part to
 * disk under a generated name and collects the plain form fields. Only then does it load the
 * record, because userimageid arrives as a field in that same stream. The record is updated only
 * when its corporation id appears in the operator's comma-separated Temp2 list. After a successful
 * update, if a new "filename" part was uploaded, the previously stored file name is deleted from
 * both configured directories. Each outcome sets the message attributes and log text, closes the
 * connection and forwards to /arus/arusmessage.jsp.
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
import java.sql.Timestamp;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: ARUS
 * </p>
 * <p>
 * Description: 编辑用户图片文件信息
 * </p>
 */
public class ARUSL03BServlet extends ServletAdminBase {
	/**
	 * constructor of the object.
	 */
	public ARUSL03BServlet() {
		super();
		operationRight = "ARUS0,4";
	}

	/**
	 * Handles the request and forwards to the result page.
	 * 
	 * @param request
	 *            an HttpServletRequest object that contains the request the
	 *            client has made of the servlet
	 * @param response
	 *            an HttpServletResponse object that contains the response the
	 *            servlet sends to the client
	 * @return the path of the page forwarded to
	 * @exception Exception
	 *                if forwarding to the next page fails
	 */
	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception{
				String nextPage = "";
				Connection con = null;
				Trususerimage trususerimage = null;
				// get the operator of the system
				Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
				try {                    
					// The connection is taken before parsing and is released in the finally block
					// on every path.
					con = ConnPoolHandler.getConnection();
                    int c=0;
                    // Parts are read strictly in stream order, so no field value is known until
                    // the loop below has consumed the whole body.
                    UploadReader uploadReader = new UploadReader(request);
 
					// Get all parameters                
                    long userimageid = 0;
                    long userid = 0;
                    String userimagename = "";
                    String filename = "";
                    String author = "";
                    String source = "";
                    String content = "";
                    long staffid = myMember.getStaffid();
                    long corporationid = myMember.getTemp5();  
                    int statusid = 0;
                    Timestamp createdate = new java.sql.Timestamp(System.currentTimeMillis());
                    String description = "";
                    
                    String _filename = "";
                    String name = "";        
                    // _path receives the image and .swf extensions and _path2 every other
                    // extension; the delete step below uses both.
                    String _path = getConfig("ARUS","path");        
                    String _path2 = getConfig("ARUS","path2");  
                    MultipartHeader header;
                    // getHeader returns null after the last part; each header is either a file
                    // part or a plain field.
                    while ((header = uploadReader.getHeader()) != null) {
                    	if (header.isFile()) {
                    		// A file input submitted with no file has an empty name; skipFile
                    		// consumes its body so the next getHeader starts at the following
                    		// part.
                    		if (header.getFileName().compareTo("") != 0) {
                    			name=header.getParamName();                    	
                    			int aPos = header.getFileName().lastIndexOf(".");
                    			// Takes the extension from the last dot and lowercases it, so
                    			// "Photo.JPG" gives ".jpg"; a name with no dot gives "".
                    			String houzhui = aPos >= 0 ? header.getFileName().substring(aPos).toLowerCase() : "";  
                				// The stored name is the current millisecond count, then
                				// getRandomID(), then the extension, so the client's own base name
                				// is never used on disk.
                				String fileName1 = Long.toString(System.currentTimeMillis()) + this.getRandomID() + houzhui;
                				// Only the part named "filename" becomes the record's new file;
                				// any other file part is still written but not recorded.
                				if (name.equals("filename")) _filename = fileName1;
                				// 文件保存目录路径
                				FileOutputStream foStream = null;      
                				// The check runs on the lowercased extension, so ".PNG" also goes
                				// to _path.
                				if (houzhui.equals(".swf") || houzhui.equals(".gif") || houzhui.equals(".jpg") || houzhui.equals(".jpeg") || houzhui.equals(".png") || houzhui.equals(".bmp")) foStream = new FileOutputStream(_path + fileName1);
                				else foStream = new FileOutputStream(_path2 + fileName1);
                    			
                    			
                    			// uploadReader.getBodyChar()仍然是字符, 但读到的是二进制文件内容字节转换成的字符.
                    			try {
                    				// Copies one value per call until getBodyChar returns 255;
                    				// FileOutputStream.write(int) keeps only the low 8 bits of
                    				// each value.
                    				while ((c = uploadReader.getBodyChar()) != 255) {
                    					foStream.write(c);
                    				}
                    			} finally {
                    				// Closing in finally releases the file handle even when
                    				// reading the body throws.
                    				foStream.close();
                    			}
                    		}
                    		else {
                    			uploadReader.skipFile();
                    		}
                    	} 
                    	else {  
                    		name=header.getParamName();
                    		String value =  uploadReader.getParamValue();
                        	// An empty or missing value leaves 0; a non-numeric value throws
                        	// NumberFormatException, which lands in the generic Exception branch.
                        	if ((name.equals("userimageid")) && (value != null) && (!value.equals(""))) userimageid = Long.parseLong(value);
                        	if ((name.equals("userid")) &&  (value != null) && (!value.equals(""))) userid = Long.parseLong(value);
                    		// Each matching part overwrites the variable, so if a field name
                    		// repeats, the last value wins.
                    		if (name.equals("userimagename")) userimagename = value;
                    		if (name.equals("author")) author = value;
                    		if (name.equals("source")) source = value;
                    		if (name.equals("content")) content = value;
                    		if ((name.equals("statusid")) &&  (value != null) && (!value.equals(""))) statusid = Integer.parseInt(value);
                    		if (name.equals("description")) description = value;
                    	}               
                    }   		
					// 记录是否有权操作
					trususerimage = new Trususerimage();
					// Loads the record by id; userimageid is still 0 if the form did not send it.
					trususerimage.create(con,userimageid);
					int bj = 0;
					String tmpcorporationid = Long.toString(trususerimage.getCorporationid());
					String strcorporationids = myMember.getTemp2();
					// Example: Temp2 "3,7,12" and record corporation 7 give the tokens "3", "7"
					// and "12", so "7" matches. Tokens are not trimmed, so "3, 7" would not match.
					StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");	
					while (stringtokenizer.hasMoreElements()) {
						String strtmp = stringtokenizer.nextToken();
					    // 单位编号相符
						if ( strtmp.equals(tmpcorporationid)) {
							bj++;
							break;
						}					
					}
					if (bj == 0) {
						// A mismatch is raised as SQLException so that it takes the data-error
						// branch, and the record is left unchanged.
						throw new SQLException();
					}						
					// 修改Trususerimage的其他字段
					trususerimage.setUserimagename(userimagename);
					// Stays null unless a new file was uploaded, so editing only the text fields
					// keeps the existing file.
					String oldFilename = null;
					if (!(_filename.equals(""))) {
						oldFilename = trususerimage.getFilename();
						// 设置新文件名
						trususerimage.setFilename(_filename);		
					}
					trususerimage.setAuthor(author);
					trususerimage.setSource(source);
					trususerimage.setContent(content);
					trususerimage.setStatusid(statusid);
					trususerimage.setDescription(description);					
					// The update runs before the old file is deleted, so if it throws, the record
					// and its current file both stay as they were.
					trususerimage.update(con);
					if (oldFilename != null) {
						// 删除旧文件
						File f = new File(_path + oldFilename);
						f.delete();
						File f2 = new File(_path2 + oldFilename);
						f2.delete();
					}

					request.setAttribute("messageID", "编辑信息成功");
					// Uses the userid form field, which is 0 if that field was absent or empty.
					request.setAttribute("returnPage", "../arus/arusa01?userid=" + userid);	
					nextPage = "/arus/arusmessage.jsp";
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"编辑信息成功");								
				}
				catch (SQLException e) {
	                // This branch also covers a failed corporation check.
	                System.out.println(e);
	                request.setAttribute("messageID", "编辑信息数据错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp";  
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"编辑信息数据错");								
	            } 
	            catch (Exception e) {
	                // Catches the other failures, such as a bad number in a form field or an I/O
	                // error while writing an upload.
	                System.out.println(e);
	                request.setAttribute("messageID", "编辑信息系统错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp";  
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"编辑信息系统错");								
	            } 
	            finally {
	                ConnPoolHandler.closeConnection(con);
	            }	
				// The forward runs after the finally block, so the connection is already returned
				// to the pool when the page renders.
				RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
				rd.forward(request, response);
		return nextPage;
	}

}
