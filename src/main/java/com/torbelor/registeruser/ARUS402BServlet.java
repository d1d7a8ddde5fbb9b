/*
 * Creates a function record from a multipart form by walking the parts in order through
 * UploadReader. File parts with a name are streamed to disk under a generated name, and plain
 * fields are captured by name. After the last part, Trusfunction.insert is called with the
 * collected values, including the generated name of the part called filename. It then forwards to
 * the shared message page and logs the result.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.MultipartHeader;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.common.UploadReader;
import com.torbelor.operator.Topmuser;

import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS402BServlet extends ServletAdminBase {
    public ARUS402BServlet() {
        operationRight = "ARUS4,2";
    }

    public String perform(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        String nextPage = "";
        Connection con = null;
        Trusfunction trusfunction = null;
        Topmuser myMember = (Topmuser) request.getSession()
                                              .getAttribute("_currentUser");

        try {
            con = ConnPoolHandler.getConnection();

            int c = 0;
            UploadReader uploadReader = new UploadReader(request);
            MultipartHeader header = null;
            String functionid = "";
            String functionname = "";
            String url = "";
            String filename = "";
            String description = "";
            String moduleid = "";
            String _filename = "";
            // Both directory values are prepended directly to the generated name, so each needs
            // its own trailing separator.
            String _path = getConfig("ARUS", "path");
            String _path2 = getConfig("ARUS", "path2");
            String houzhui = null;
            FileOutputStream foStream;

            while ((header = uploadReader.getHeader()) != null) {
                // Handling the upload file
                // and get the file name and store it to local directory.				
                if (header.isFile()) {
                    // A file part with an empty name, such as an unused file input, is skipped
                    // without writing anything.
                    if (header.getFileName().compareTo("") != 0) {
                        String paramName = header.getParamName();

                        // The extension is taken from the last dot and lowercased: Photo.JPG gives
                        // .jpg, archive.tar.gz gives .gz, and a name without a dot gives an empty
                        // extension.
                        int aPos = (header.getFileName()).lastIndexOf(".");
                        houzhui = aPos < 0 ? "" : (header.getFileName()).substring(aPos)
                                                        .toLowerCase();

                        // The stored name is the current time in milliseconds followed by
                        // getRandomID and the extension, so only the client's extension reaches
                        // the disk path.
                        String fileName1 = new StringBuffer().append(Long.toString(
                                    System.currentTimeMillis()))
                                                                 .append(getRandomID())
                                                                 .append(houzhui)
                                                                 .toString();

                        // Only the part named filename has its generated name kept for the insert;
                        // other file parts are still written to disk, but their names are not
                        // recorded.
                        if (paramName.equals("filename")) {
                            _filename = fileName1;
                        }

                        // Image and swf extensions go to the path directory; every other
                        // extension, including an empty one, goes to path2.
                        if (houzhui.equals(".swf") || houzhui.equals(".gif") ||
                                houzhui.equals(".jpg") ||
                                houzhui.equals(".jpeg") ||
                                houzhui.equals(".png") ||
                                houzhui.equals(".bmp")) {
                            foStream = new FileOutputStream(new StringBuffer().append(_path)
                                                                         .append(fileName1)
                                                                         .toString());
                        } else {
                            foStream = new FileOutputStream(new StringBuffer().append(_path2)
                                                                         .append(fileName1)
                                                                         .toString());
                        }

                        try {
                            // Bytes are copied one at a time until getBodyChar yields 255, which
                            // this loop takes as the end of the part. The finally closes the
                            // stream even when reading throws.
                            while ((c = uploadReader.getBodyChar()) != 255) {
                                foStream.write(c);
                            }
                        } finally {
                            foStream.close();
                        }
                    } else {
                        uploadReader.skipFile();
                    }
                } else {
                    // Checking the fields value
                    String name = header.getParamName();
                    String value = uploadReader.getParamValue();

                    // Fields are matched by exact name; unknown names are ignored, and a repeated
                    // name keeps its last value.
                    if (name.equals("functionid")) {
                        functionid = value;
                    }

                    if (name.equals("functionname")) {
                        functionname = value;
                    }

                    if (name.equals("url")) {
                        url = value;
                    }

                    if (name.equals("description")) {
                        description = value;
                    }

                    if (name.equals("moduleid")) {
                        moduleid = value;
                    }
                }
            }

            // Files were written during the loop, so they are already on disk before insert runs;
            // with no uploaded file, filename stays empty.
            filename = _filename;
            trusfunction = new Trusfunction();
            Trusfunction.insert(con, functionid, moduleid, functionname, url,
                filename, description);
            request.setAttribute("messageID", "新增功能成功");
            request.setAttribute("returnPage", "../arus/arus401");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "新增功能成功");
        } catch (SQLException e) {
        	System.out.println(e);
            request.setAttribute("messageID", "新增功能数据错");
            request.setAttribute("returnPage", "../arus/arus401");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "新增功能数据错");
        } catch (Exception e) {
        	System.out.println(e);
            request.setAttribute("messageID", "新增功能系统错");
            request.setAttribute("returnPage", "../arus/arus401");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "新增功能系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
