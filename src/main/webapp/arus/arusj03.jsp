<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  Trususerprofessional r = (Trususerprofessional) request.getAttribute("trususerprofessional");
%>
<html>
<head><title>修改专业职称</title></head>
<body>
<h3>修改专业职称</h3>
<form method="post" action="../arus/arusj03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  <input type="hidden" name="userprofessionalid" value="<%= r.getUserprofessionalid() %>">
  专业资格或技能名称 <input type="text" name="professionalname" value="<%= h(r.getProfessionalname()) %>"><br>
  开始 <input type="text" name="beginyear" size="4" value="<%= h(r.getBeginyear()) %>">年 <input type="text" name="beginmonth" size="2" value="<%= h(r.getBeginmonth()) %>">月<br>
  结束 <input type="text" name="endyear" size="4" value="<%= h(r.getEndyear()) %>">年 <input type="text" name="endmonth" size="2" value="<%= h(r.getEndmonth()) %>">月<br>
  内容 <textarea name="content" rows="4" cols="40"><%= h(r.getContent()) %></textarea><br>
  状态 <input type="text" name="statusid" value="<%= r.getStatusid() %>"><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
