/*
 * Receives the multipart upload for a user image. It reserves a new key from the "trususerimageid"
 * sequence, then walks the parts through UploadReader: each non-empty file part is written to disk
 * under a generated name, and the ordinary fields are collected. Finally it inserts one
 * Trususerimage row. Only the file part named "filename" is recorded in the row, and fields not
 * sent keep their empty or zero defaults. Staff id and the getTemp5 value come from the session
 * user.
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

public class ARUSL02BServlet extends ServletAdminBase
{
	public ARUSL02BServlet()
	{
		operationRight = "ARUS0,2";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String nextPage = "";
		Connection con = null;
		Trususerimage trususerimage = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try
		{
			con = ConnPoolHandler.getConnection();

			int c = 0;
			UploadReader uploadReader= new UploadReader(request);

			//获取新的上传文件序列号
			long userimageid = KeyContainer.getNewSequence(con, "trususerimageid");

			MultipartHeader header;
			long userid = 0;
			String userimagename = "";
			String filename = "";
			String author = "";
			String source = "";
			String content = "";
			long staffid = myMember.getStaffid();
			long corporationid = myMember.getTemp5();
			int statusid = 0;
			Timestamp createdate = new Timestamp(System.currentTimeMillis());
			String description = "";

			String _filename = "";
			String _path = getConfig("ARUS", "path");
			String _path2 = getConfig("ARUS", "path2");


			// getHeader returns null after the last part. Parts are handled in the order they
			// arrive, so a file may be written to disk before userid has been read.
			while((header= uploadReader.getHeader())!=null)
			{
				//是一个文件
				if(header.isFile())
				{
					//判断是否有流代表有文件，还是没有文件
					if(header.getFileName().compareTo("") != 0)
					{
						FileOutputStream  foStream;
						String paramName = header.getParamName();

//通过文件原始名称得到扩展名(主要是后缀名，以.开头)；并使用时间+随机数+扩展名。
						int aPos = header.getFileName().lastIndexOf(".");
						String houzhui = aPos < 0 ? "" : header.getFileName().substring(aPos).toLowerCase();
						// The stored name is the current milliseconds followed by getRandomID()
						// and the extension, so the original file name is not kept on disk.
						String fileName1 = new StringBuffer()
							.append(Long.toString(System.currentTimeMillis()))
							.append(getRandomID())
							.append(houzhui).toString();
//.swf、.gif、.jpg、.jpeg、.png、.bmp
						if(paramName.equals("filename"))
						{
							_filename = fileName1;
						}
						// Files with these extensions go to the ARUS "path" directory; all others
						// go to "path2".
						if(houzhui.equals(".swf")||
						houzhui.equals(".gif")||houzhui.equals(".jpg")||
						houzhui.equals(".jpeg")||houzhui.equals(".png")||
						houzhui.equals(".bmp"))
						{
							foStream = new FileOutputStream(new StringBuffer()
								.append(_path)
								.append(fileName1)
								.toString());
						}
						else
						{
							foStream = new FileOutputStream(new StringBuffer()
								.append(_path2)
								.append(fileName1)
								.toString());
						}

						try
						{
							// Copies values from getBodyChar one at a time until it returns 255,
							// the value this loop treats as the end of the part.
							while((c= uploadReader.getBodyChar()) != 255)
							{
								foStream.write(c);
							}
						}
						finally
						{
							foStream.close();
						}
					}
					//不存在这个文件
					else
					{
						// Advances the reader past the empty part so the next getHeader starts at
						// the following part.
						uploadReader.skipFile();
					}
				}
				//是一个普通字段
				else
				{
					String name = header.getParamName();
					String value = uploadReader.getParamValue();
					// 取实外键类型的字段
					if( name.equals("userid") && value != null && !value.equals(""))
					{
						userid = Long.parseLong( value );
					}

					// 取一般字段
					if( name.equals("userimagename") )
					{
						userimagename = value;
					}

					if( name.equals("author") )
					{
						author = value;
					}

					if( name.equals("source") )
					{
						source = value;
					}

					if( name.equals("content") )
					{
						content = value;
					}

					// 取一般字段
					if( name.equals("statusid") && value != null && !value.equals(""))
					{
						statusid = Integer.parseInt( value );
					}

					if( name.equals("description") )
					{
						description = value;
					}

				}
			}
			// This stays empty if no part named "filename" carried a file.
			filename = _filename;

			trususerimage = new Trususerimage();
			trususerimage.insert(con,
										  userimageid,
										  userid,
										  userimagename,
										  filename,
										  author,
										  source,
										  content,
										  staffid,
										  corporationid,
										  statusid,
										  createdate,
										  description);
			request.setAttribute("messageID","新增信息成功");
			request.setAttribute("returnPage", new StringBuffer()
			.append("../arus/arusa01?userid=")
			.append(userid)
			.toString() );
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息成功");
		}
		//SQL类错误
		catch(SQLException e)
		{
			System.out.println(e);
			request.setAttribute("messageID","新增信息数据错");
			request.setAttribute("returnPage", "../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息数据错");
		}
		//其它的错误，如：输入参数格式错误
		catch(Exception e)
		{
			System.out.println(e);
			request.setAttribute("messageID", "新增信息系统错");
			request.setAttribute("returnPage", "../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息系统错");
		}
		//关闭连接
		finally
		{
			ConnPoolHandler.closeConnection(con);	
		}
		RequestDispatcher rd = this.getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);		 
		return nextPage;
	}
}
