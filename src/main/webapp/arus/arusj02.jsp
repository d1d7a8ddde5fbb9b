<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% String userid = (String) request.getAttribute("userid"); %>
<html>
<head><title>添加专业职称</title></head>
<body>
<h3>添加专业职称</h3>
<form method="post" action="../arus/arusj02">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  专业资格或技能名称 <input type="text" name="professionalname"><br>
  开始 <input type="text" name="beginyear" size="4">年 <input type="text" name="beginmonth" size="2">月<br>
  结束 <input type="text" name="endyear" size="4">年 <input type="text" name="endmonth" size="2">月<br>
  内容 <textarea name="content" rows="4" cols="40"></textarea><br>
  状态 <input type="text" name="statusid" value="0"><br>
  描述 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
