<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  Trususerlanguage r = (Trususerlanguage) request.getAttribute("trususerlanguage");
%>
<html>
<head><title>修改语言能力</title></head>
<body>
<h3>修改语言能力</h3>
<form method="post" action="../arus/arush03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  <input type="hidden" name="userlanguageid" value="<%= r.getUserlanguageid() %>">
  语言 <input type="text" name="languagename" value="<%= h(r.getLanguagename()) %>"><br>
  颁发单位 <input type="text" name="units" value="<%= h(r.getUnits()) %>"><br>
  年 <input type="text" name="year" size="4" value="<%= h(r.getYear()) %>"> 月 <input type="text" name="month" size="2" value="<%= h(r.getMonth()) %>"><br>
  内容 <textarea name="content" rows="4" cols="40"><%= h(r.getContent()) %></textarea><br>
  等级 <input type="text" name="rankid" value="<%= r.getRankid() %>"><br>
  程度 <input type="text" name="levelid" value="<%= r.getLevelid() %>"><br>
  状态 <input type="text" name="statusid" value="<%= r.getStatusid() %>"><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
