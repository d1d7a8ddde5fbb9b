/*
 * Handles an edit form for an uploaded-file record that arrives as multipart data. It reads each
 * part in order: an uploaded file is written to disk under a newly generated name, and each text
 * field goes into a local. It then loads the record by userfileid and allows the edit only when
 * the record's corporation id appears in the current user's comma-separated getTemp2 list. The
 * fields are copied onto the record and update is called. When a new file arrived as the filename
 * part, the previous file is removed after the update, and every outcome forwards to the shared
 * message page with a message and a return link.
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

public class ARUSM03BServlet extends ServletAdminBase
{
    public ARUSM03BServlet()
    {
        // Sets the inherited operationRight field; each servlet in this package assigns its own
        // value.
        operationRight = "ARUS0,4";
    }
    public String perform(HttpServletRequest request, HttpServletResponse response ) throws Exception
    {
        String nextPage = "";

    	Connection con = null;
        Trususerfile trususerfile = null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
        try
        {
            con = ConnPoolHandler.getConnection();
int ch =0;
            // Parts are read one at a time. After each getHeader, that part's body is consumed by
            // the copy loop, skipFile or getParamValue before the next getHeader is called.
            UploadReader uploadReader=new UploadReader(request);
            long userfileid = 0;
            long userid = 0;
            String userfilename = "";
            String filename ="";
            String author = "";
            String source = "";
            String content = "";
            myMember.getStaffid();
            myMember.getTemp5();
            int statusid = 0;
            Timestamp updatedate =new Timestamp(System.currentTimeMillis());
            String description = "";
            String _filename = "";
            // Both paths are joined to the generated name with no separator added, so each
            // configured value must end with one.
            String _path = getConfig("ARUS", "path");
            String _path2 = getConfig("ARUS", "path2");
            MultipartHeader header;
            while((header=uploadReader.getHeader())!=null)
    	    {

                if (header.isFile())
                {


                    // A file input left empty arrives with an empty file name. In that case
                    // skipFile advances past its body so the next header can be read.
                    if(header.getFileName().compareTo("") != 0)
                    {
                        String paramName=header.getParamName();

                            int aPos=header.getFileName().lastIndexOf(".");
                           // The extension is taken from the last dot and lowercased, so photo.JPG
                           // gives .jpg. A name without a dot gives an empty extension, which
                           // sends the file to path2.
                           String houzhui = aPos < 0 ? "" : header.getFileName().substring(aPos).toLowerCase();

                            // The stored name is the current time in milliseconds, then
                            // getRandomID(), then the extension, so the client's own file name is
                            // not reused.
                            String fileName1= new StringBuffer().append(Long.toString(System.currentTimeMillis())).append(getRandomID()).append(houzhui).toString();

                             // Only the part named filename is recorded on the record; file parts
                             // under other names are still written to disk below.
                             if (paramName.equals("filename"))
                              {
                                  _filename = fileName1;
                              }
                        FileOutputStream foStream = null;
                       // 图片及flash文件存入path目录，其它文件存入path2目录
                       if (houzhui.equals(".swf")||houzhui.equals(".gif")||houzhui.equals(".jpg") || houzhui.equals(".jpeg")|| houzhui.equals(".png") ||houzhui.equals(".bmp")){

                        foStream= new FileOutputStream(new StringBuffer().append(_path).append(fileName1).toString());

                        }
                        else{
                           foStream= new FileOutputStream(new StringBuffer().append(_path2).append(fileName1).toString());

                        }

                      try {
                      // Copies the body byte by byte until getBodyChar returns 255. The finally
                      // closes the stream even if reading fails.
                      while ( (ch = uploadReader.getBodyChar())!=255 ){

                        foStream.write(ch);

                            }
                      } finally {
                        foStream.close();
                      }


                    }

                    else
                    {   uploadReader.skipFile();
                    }


                }
                else

                {

                    String name=header.getParamName();
                    String value=uploadReader.getParamValue();

                    // Numeric fields are parsed only when present and non-empty, so an absent
                    // field keeps 0. A non-numeric value throws NumberFormatException and ends in
                    // the system-error branch.
                    if (name.equals("userfileid") && value!=null && !value.equals(""))
                    {
                        userfileid = Long.parseLong(value);
                    }
                    if (name.equals("userid") && value!=null && !value.equals(""))
                    {
                        userid = Long.parseLong(value);
                    }
                    if (name.equals("userfilename"))
                    {
                        userfilename = value;
                    }
                    if (name.equals("author"))
                    {
                        author = value;
                    }
                    if (name.equals("source"))
                    {
                        source = value;
                    }
                    if (name.equals("content"))
                    {
                        content = value;
                    }
                   if (name.equals("statusid") && value!=null && !value.equals(""))
                    {
                        statusid = Integer.parseInt(value);
                    }
                    if (name.equals("description"))
                    {
                        description = value;
                    }
                }

            }

            trususerfile = new Trususerfile();
            // create(con, userfileid) is called before getCorporationid, which supplies the id
            // checked below.
            trususerfile.create(con, userfileid);
            int matched=0;
            String tmpcorporationid=Long.toString(trususerfile.getCorporationid());

             // The record's corporation id must equal one token of the user's comma-separated
             // getTemp2 value; for example, 12,30 with id 30 matches on the second token. With no
             // match, the thrown SQLException routes the request to the data-error message.
             String strcorporationids = myMember.getTemp2();
             StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");
              while (stringtokenizer.hasMoreElements())
              {
                   if (stringtokenizer.nextToken().equals(tmpcorporationid))
                   {
                         matched++;
                         break;
                   }
              }
              if (matched == 0)
              {
                   throw new SQLException();
              }


            trususerfile.setUserfilename(userfilename);
            String oldFilename = null;
            // The old name is captured before setFilename overwrites it, and only when a new file
            // was uploaded; otherwise the stored filename is kept.
            if (!_filename.equals(""))
            {
				oldFilename = trususerfile.getFilename();
                trususerfile.setFilename(_filename);
            }
            trususerfile.setAuthor(author);
            trususerfile.setSource(source);
            trususerfile.setContent(content);
            trususerfile.setStatusid(statusid);
            trususerfile.setDescription(description);
            trususerfile.update(con);
            // Runs only after update succeeds, so a failed update leaves the old file in place.
            // Both directories are tried because the old file's extension decided which one held
            // it, and File.delete just returns false where the file is absent.
            if (oldFilename != null)
            {
				File oldFile = new File(new StringBuffer().append(_path).append(oldFilename).toString());
				oldFile.delete();
				File oldFile2 = new File(new StringBuffer().append(_path2).append(oldFilename).toString());
				oldFile2.delete();
            }

            request.setAttribute("messageID","编辑信息成功");
            // On success the return link points to the list for the userid read from the form.
            request.setAttribute("returnPage", new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString() );
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑信息成功");
        }
        catch(SQLException e)
        {
            System.out.println(e);
            request.setAttribute("messageID","编辑信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑信息数据错");
        }
        catch(Exception e)
        {
            System.out.println(e);
            request.setAttribute("messageID","编辑信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑信息系统错");
        }
        finally
        {
            // The connection is returned here, before the forward, on success and on both error
            // paths.
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = this.getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request,response);

        return nextPage;
    }

}
