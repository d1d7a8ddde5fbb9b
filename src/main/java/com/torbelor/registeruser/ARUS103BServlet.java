/*
 * Saves an edited logo posted as a multipart form. Uploaded files are streamed to disk under
 * generated names while the logoid and logoname fields are collected. The stored logo is then
 * loaded, renamed, optionally pointed at the new file, and updated. The previous file is deleted
 * only after the update succeeds, so a failed update leaves the old file on disk. Results go to
 * the message page with a link back to the logo list.
 */
package com.torbelor.registeruser;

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

/* 
 * 编辑logo
 */
public class ARUS103BServlet extends ServletAdminBase {
  public ARUS103BServlet() {
    operationRight = "ARUS1,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws
      Exception {
    String nextPage = "";
    Connection con = null;
    Truslogo truslogo = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = com.torbelor.common.ConnPoolHandler.getConnection();
      int byteValue = 0;
      UploadReader uploadReader = new UploadReader(request);
      // logoid stays 0 unless a logoid field is posted. Fields may arrive in any order because all
      // of them are read before the record is loaded.
      long logoid = 0;
      String logoname = "";
      String filename = "";
      String _filename = "";
      String _path = this.getConfig("ARUS", "path");
      String _path2 = this.getConfig("ARUS", "path2");
      MultipartHeader header;
      while ( (header = uploadReader.getHeader()) != null) {
        if (header.isFile()) {
          if (header.getFileName().compareTo("") != 0) {
            String paramName = header.getParamName();
            int aPos = header.getFileName().lastIndexOf(".");
            String houzhui = aPos < 0 ? "" : header.getFileName().substring(aPos).
                toLowerCase();
            // The stored name combines the current milliseconds, a random id and the lowercased
            // extension, so a new upload gets a fresh name rather than reusing the old one.
            String fileName = Long.toString(System.currentTimeMillis()) +
                this.getRandomID() +
                houzhui;
            if (paramName.equals("filename"))
              _filename = fileName;
            java.io.FileOutputStream foStream;
            // Image and .swf extensions go to "path" and all others go to "path2". Both are joined
            // directly to the name, so they need a trailing separator.
            if (houzhui.equals(".swf")||houzhui.equals(".gif")||houzhui.equals(".jpg")||houzhui.equals(".jpeg")||houzhui.equals(".png")||houzhui.equals(".bmp"))
            {
              foStream = new
                FileOutputStream(_path + fileName);
            }
            else
            {
              foStream = new
                FileOutputStream(_path2 + fileName);
            }
            try {
              // Bytes are copied until getBodyChar returns 255, which this loop treats as the end
              // of the part.
              while ( (byteValue = uploadReader.getBodyChar()) != 255) {
                foStream.write(byteValue);
              }
            }
            finally {
              foStream.close();
            }
          }
          else
          {
            // An empty file input is skipped, which leaves _filename empty so the stored file name
            // is kept.
            uploadReader.skipFile();
          }
        }
        else {
            String name = header.getParamName();
            String value = uploadReader.getParamValue();
            if (name.equals("logoid"))
              logoid = Long.parseLong(value);
            if (name.equals("logoname"))
              logoname = value;
            if (name.equals("filename"))
              filename = value;
        }
      }
      truslogo = new Truslogo();
      truslogo.create(con, logoid);
      truslogo.setLogoname(logoname);      
      // oldFilename stays null when no new file was uploaded, and that suppresses the file
      // deletion after the update.
      String oldFilename = null;
      if(!_filename.equals(""))
      {
        oldFilename = truslogo.getFilename();
        truslogo.setFilename(_filename);
      }
      // The update runs before any file is removed, so an SQLException here leaves both the old
      // record and the old file untouched.
      truslogo.update(con);
      if(oldFilename != null)
      {
        // The old file's directory depended on its extension, so deletion is tried in both
        // directories. File.delete returns false without throwing where the file is absent.
        File f = new File(_path + oldFilename);
        f.delete();
        File f2 = new File(_path2 + oldFilename);
        f2.delete();
      }
      request.setAttribute("messageID", "编辑logo成功");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short)1, myMember.getStaffid(), "编辑logo成功");
    }
    catch (SQLException e) {
      System.out.println(e);
      request.setAttribute("messageID", "编辑logo数据错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1,  myMember.getStaffid(), "编辑logo数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "编辑logo系统错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑logo系统错");
    }
    finally {
      com.torbelor.common.ConnPoolHandler.closeConnection(con);
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
