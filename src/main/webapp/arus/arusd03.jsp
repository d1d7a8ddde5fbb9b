<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.Trususereducation" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  if (userid == null) userid = "";
  Trususereducation r = (Trususereducation) request.getAttribute("trususereducation");
%>
<html>
<head><title>修改教育经历</title></head>
<body>
<h3>修改教育经历</h3>
<form method="post" action="../arus/arusd03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="usereducationid" value="<%= r.getUsereducationid() %>">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  学校 <input type="text" name="schoolname" value="<%= h(r.getSchoolname()) %>"><br>
  专业 <input type="text" name="professional" value="<%= h(r.getProfessional()) %>"><br>
  学历 <input type="text" name="education" value="<%= h(r.getEducation()) %>"><br>
  学位 <input type="text" name="educationname" value="<%= h(r.getEducationname()) %>"><br>
  开始年 <input type="text" name="beginyear" value="<%= h(r.getBeginyear()) %>"><br>
  开始月 <input type="text" name="beginmonth" value="<%= h(r.getBeginmonth()) %>"><br>
  结束年 <input type="text" name="endyear" value="<%= h(r.getEndyear()) %>"><br>
  结束月 <input type="text" name="endmonth" value="<%= h(r.getEndmonth()) %>"><br>
  国家 <input type="text" name="country" value="<%= h(r.getCountry()) %>"><br>
  省份 <input type="text" name="province" value="<%= h(r.getProvince()) %>"><br>
  城市 <input type="text" name="city" value="<%= h(r.getCity()) %>"><br>
  内容 <textarea name="content" rows="3" cols="40"><%= h(r.getContent()) %></textarea><br>
  状态 <input type="text" name="statusid" value="<%= h(r.getStatusid()) %>"><br>
  备注 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
