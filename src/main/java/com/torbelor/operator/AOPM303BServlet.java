/*
 * Saves the edit-function form. The multipart body is read the same way as in the add handler, so
 * uploaded files are saved under generated names in "path" or "path2" according to their
 * extension. The handler then loads the existing Topmfunction by the submitted "functionid",
 * overwrites module id, name, url and description, and calls update. The stored file name changes
 * only when a new "filename" file was uploaded. In that case the old name is deleted from both
 * directories, but only after update has returned.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.MultipartHeader;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.common.UploadReader;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: 编辑功能</p>
 */
public class AOPM303BServlet  extends ServletAdminBase {
  public AOPM303BServlet() {
    operationRight = "AOPM3,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String nextPage = "";
    Connection con = null;
    Topmfunction    topmfunction = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = ConnPoolHandler.getConnection();

      int c = 0;
      UploadReader uploadReader = new UploadReader(request);
      MultipartHeader header;

      String functionid = "";
      String moduleid = "";
      String functionname = "";
      String url = "";
      String filename = "";
      String description = "";
      String _filename = "";

      //获得配置中的文件路径
      String _path=getConfig("AOPM","path");
      String _path2=getConfig("AOPM","path2");
      // Same part loop as the add handler: non-empty file parts are written to disk and empty ones
      // are skipped.
      while( (header = uploadReader.getHeader( )) != null ) {
          if( header.isFile( ) ) {
              if(header.getFileName().compareTo("")!=0){
                  String name = header.getParamName();
                  int aPos = header.getFileName().lastIndexOf(".");
                  String houzhui = aPos >= 0 ? header.getFileName().substring(aPos).toLowerCase() : "";
                  String fileName=Long.toString(System.currentTimeMillis())+getRandomID()+houzhui;
                  // _filename stays "" unless the part named "filename" carried a file; the check
                  // at the end of the loop relies on that.
                  if(name.equals("filename")) _filename=fileName;
                  FileOutputStream foStream = null;
                  if(houzhui.equals(".swf") || houzhui.equals(".gif")
                      || houzhui.equals(".jpg") || houzhui.equals(".jpeg")
                      || houzhui.equals(".png") || houzhui.equals(".bmp"))
                     foStream = new FileOutputStream(_path+fileName);
                  else
                     foStream = new FileOutputStream(_path2+fileName);
                  try {
                  while ((c = uploadReader.getBodyChar( )) != 255)
                      foStream.write(c);
                  } finally {
                  foStream.close();
                  }
              }
              else uploadReader.skipFile( );
          }
          else{//field
              String name = header.getParamName();
              String value = uploadReader.getParamValue();
              // Fields absent from the form stay "", and the setters below copy those empty values
              // into the record.
              if(name.equals("functionid")) functionid=value;
              if(name.equals("moduleid")) moduleid=value;
              if(name.equals("functionname")) functionname=value;
              if(name.equals("url")) url=value;
              if(name.equals("filename")) filename=value;
              if(name.equals("description")) description=value;
          }
      }

      topmfunction = new Topmfunction();
      // The record can only be loaded here, because functionid is known only after the loop has
      // consumed every part.
      topmfunction.create(con,functionid);
      topmfunction.setModuleid(moduleid);
      topmfunction.setFunctionname(functionname);
      topmfunction.setUrl(url);

      // oldFilename stays null when no new file came in; that null later tells the code to keep
      // the existing files.
      String oldFilename = null;
      if(!_filename.equals("")){
        //记录原先的文件
        oldFilename = topmfunction.getFilename();
        topmfunction.setFilename(_filename);
      }

      topmfunction.setDescription(description);
      // If update throws, the catch blocks run and the deletion below is never reached, so the old
      // file is still on disk and still named by the record.
      topmfunction.update(con);

      if(oldFilename != null){
        //删除原先的文件
        File f = new File(_path + oldFilename);
        f.delete();
        File f2 = new File(_path2 + oldFilename);
        f2.delete();
      }

      request.setAttribute("messageID", "编辑功能成功");
      request.setAttribute("returnPage", "../aopm/aopm301");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑功能成功");
    }

    catch (SQLException e) {
      System.out.println(e);
      //写上错误信息
      request.setAttribute("messageID", "编辑功能数据错");
      request.setAttribute("returnPage", "../aopm/aopm301");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑功能数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      //写上错误信息
     request.setAttribute("messageID", "编辑功能系统错");
     request.setAttribute("returnPage", "../aopm/aopm301");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑功能系统错");
    }
    finally {
      ConnPoolHandler.closeConnection(con);
    }
    RequestDispatcher rd;
   rd = getServletContext().getRequestDispatcher(nextPage);
   rd.forward(request, response);
    return nextPage;
  }
}
