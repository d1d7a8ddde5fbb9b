<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  String showpath = (String) request.getAttribute("showpath");
  Trususerimage r = (Trususerimage) request.getAttribute("trususerimage");
%>
<html>
<head><title>修改图片</title></head>
<body>
<h3>修改图片</h3>
<form method="post" action="../arus/arusl03b" enctype="multipart/form-data" accept-charset="GB2312">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  <input type="hidden" name="userimageid" value="<%= r.getUserimageid() %>">
  图片名称 <input type="text" name="userimagename" value="<%= h(r.getUserimagename()) %>"><br>
  <% if (r.getFilename() != null && !r.getFilename().equals("")) { %><img src="<%= h((showpath == null ? "" : showpath) + r.getFilename()) %>" width="120"><br><% } %>
  新图片文件 <input type="file" name="filename"> (不选则保留原图片)<br>
  作者 <input type="text" name="author" value="<%= h(r.getAuthor()) %>"><br>
  来源 <input type="text" name="source" value="<%= h(r.getSource()) %>"><br>
  内容 <textarea name="content" rows="4" cols="40"><%= h(r.getContent()) %></textarea><br>
  状态 <input type="text" name="statusid" value="<%= r.getStatusid() %>"><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
