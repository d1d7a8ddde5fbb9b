<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.Trususerdiscourse" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  if (userid == null) userid = "";
  Trususerdiscourse r = (Trususerdiscourse) request.getAttribute("trususerdiscourse");
%>
<html>
<head><title>修改论文</title></head>
<body>
<h3>修改论文</h3>
<form method="post" action="../arus/arusc03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userdiscourseid" value="<%= r.getUserdiscourseid() %>">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  论文名称 <input type="text" name="discoursename" value="<%= h(r.getDiscoursename()) %>"><br>
  发表刊物 <input type="text" name="publication" value="<%= h(r.getPublication()) %>"><br>
  年 <input type="text" name="year" value="<%= h(r.getYear()) %>"><br>
  月 <input type="text" name="month" value="<%= h(r.getMonth()) %>"><br>
  链接 <input type="text" name="link" value="<%= h(r.getLink()) %>"><br>
  字数 <input type="text" name="wordcount" value="<%= h(r.getWordcount()) %>"><br>
  内容 <textarea name="content" rows="3" cols="40"><%= h(r.getContent()) %></textarea><br>
  状态 <input type="text" name="statusid" value="<%= h(r.getStatusid()) %>"><br>
  备注 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
