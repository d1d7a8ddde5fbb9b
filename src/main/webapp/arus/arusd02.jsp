<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  if (userid == null) userid = "";
%>
<html>
<head><title>新增教育经历</title></head>
<body>
<h3>新增教育经历</h3>
<form method="post" action="../arus/arusd02">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  学校 <input type="text" name="schoolname"><br>
  专业 <input type="text" name="professional"><br>
  学历 <input type="text" name="education"><br>
  学位 <input type="text" name="educationname"><br>
  开始年 <input type="text" name="beginyear"><br>
  开始月 <input type="text" name="beginmonth"><br>
  结束年 <input type="text" name="endyear"><br>
  结束月 <input type="text" name="endmonth"><br>
  国家 <input type="text" name="country"><br>
  省份 <input type="text" name="province"><br>
  城市 <input type="text" name="city"><br>
  内容 <textarea name="content" rows="3" cols="40"></textarea><br>
  状态 <input type="text" name="statusid"><br>
  备注 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
