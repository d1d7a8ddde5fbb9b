/*
 * Creates a new user file record from a multipart form. It reserves an id from the
 * "trususerfileid" sequence, then writes every uploaded file part to disk under a generated name
 * and collects the plain form fields. It then inserts one row using the operator's staff id and
 * Temp5 corporation id from the session and a timestamp taken at the start. Only the part named
 * "filename" supplies the stored file name, so the row gets an empty filename when that part is
 * missing or empty. Each outcome sets the message attributes and log text, closes the connection
 * and forwards to /arus/arusmessage.jsp.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.MultipartHeader;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.common.UploadReader;
import com.torbelor.operator.Topmuser;

import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: ARUS
 * </p>
 * <p>
 * Description: 新增用户图片文件上传
 * </p>
 */
public class ARUSM02BServlet extends ServletAdminBase {
	/**
	 * constructor of the object.
	 */
	public ARUSM02BServlet() {
		super();
		operationRight = "ARUS0,2";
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
				Trususerfile trususerfile = null;
				// get the operator of the system
				Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
				try {                    
					// The same connection serves the sequence call and the insert, and it is
					// released in the finally block.
					con = ConnPoolHandler.getConnection();
                    int c=0;
                    UploadReader uploadReader = new UploadReader(request);
 
					// Get all parameters                
                    long userfileid = KeyContainer.getNewSequence(con,"trususerfileid");
                    long userid = 0;
                    String userfilename = "";
                    String filename = "";
                    String author = "";
                    String source = "";
                    String content = "";
                    // Staff and corporation ids come from the session operator rather than the
                    // form, so the client cannot choose them.
                    long staffid = myMember.getStaffid();
                    long corporationid = myMember.getTemp5();  
                    int statusid = 0;
                    // The creation time is taken before the upload is read, so it marks when
                    // processing began rather than when the upload finished.
                    Timestamp createdate = new java.sql.Timestamp(System.currentTimeMillis());
                    String description = "";
                    
                    String _filename = "";
                    String name = "";        
                    String _path = getConfig("ARUS","path");        
                    String _path2 = getConfig("ARUS","path2");  
                    MultipartHeader header;
                    while ((header = uploadReader.getHeader()) != null) {
                    	if (header.isFile()) {
                    		// An empty file name means the input was left blank; skipFile consumes
                    		// that part so reading stays aligned with the stream.
                    		if (header.getFileName().compareTo("") != 0) {
                    			name=header.getParamName();                    	
                    			int aPos = header.getFileName().lastIndexOf(".");
                    			// Example: "report.PDF" gives ".pdf", which is not in the image
                    			// list, so that file is written under _path2.
                    			String houzhui = aPos < 0 ? "" : header.getFileName().substring(aPos).toLowerCase();  
                				// The current millisecond count plus getRandomID() plus the
                				// extension form the disk name; the client's base name is dropped.
                				String fileName1 = Long.toString(System.currentTimeMillis()) + this.getRandomID() + houzhui;
                				if (name.equals("filename")) _filename = fileName1;
                				// 文件保存目录路径
                				FileOutputStream foStream = null;
                				if (houzhui.equals(".swf") || houzhui.equals(".gif") || houzhui.equals(".jpg") || houzhui.equals(".jpeg") || houzhui.equals(".png") || houzhui.equals(".bmp")) foStream = new FileOutputStream(_path + fileName1);
                				else foStream = new FileOutputStream(_path2 + fileName1);                  			
                    			
                    			// uploadReader.getBodyChar()仍然是字符, 但读到的是二进制文件内容字节转换成的字符.
                    			try {
                    				// Copies one value per call until getBodyChar returns 255;
                    				// write(int) keeps only the low 8 bits.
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
                        	// An empty or missing userid stays 0; non-numeric text throws and
                        	// reaches the generic Exception branch.
                        	if ((name.equals("userid")) &&  (value != null) && (!value.equals(""))) userid = Long.parseLong(value);
                    		if (name.equals("userfilename")) userfilename = value;
                    		if (name.equals("author")) author = value;
                    		if (name.equals("source")) source = value;
                    		if (name.equals("content")) content = value;
                    		if ((name.equals("statusid")) &&  (value != null) && (!value.equals(""))) statusid = Integer.parseInt(value);
                    		if (name.equals("description")) description = value;
                    	}               
                    }   		
                    // If no file was uploaded under "filename", this stays "" and the row is
                    // inserted with an empty file name.
                    filename = _filename;
					trususerfile = new Trususerfile();
					// 新增
                    Trususerfile.insert(con,userfileid, userid, userfilename, filename, author, source, content, staffid, corporationid, statusid, createdate, description);

					request.setAttribute("messageID", "新增信息成功");
					// The return link carries the parsed userid, which is 0 if the form omitted
					// it.
					request.setAttribute("returnPage", "../arus/arusa01?userid=" + userid);
					nextPage = "/arus/arusmessage.jsp";
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"新增信息成功");								
				}
				catch (SQLException e) {
	                // Database failures from the sequence call or the insert land here.
	                System.out.println(e);
	                request.setAttribute("messageID", "新增信息数据错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp";
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"新增信息数据错");								
	            } 
	            catch (Exception e) {
	                // Parse and file-write failures land here; files already written stay on disk.
	                System.out.println(e);
	                request.setAttribute("messageID", "新增信息系统错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp"; 
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"新增信息系统错");								
	            } 
	            finally {
	                // Returning the connection in finally covers success and both failure
	                // branches.
	                ConnPoolHandler.closeConnection(con);
	            }	
				// nextPage is set on every caught path, so the forward always has a target.
				RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
				rd.forward(request, response);
		return nextPage;
	}

}
