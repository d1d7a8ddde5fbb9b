<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增操作员</title></head>
<body>
<h3>新增操作员</h3>
<form method="post" action="../aopm/aopm602">
  <input type="hidden" name="save" value="save">
  员工 <select name="staffid"><%= request.getAttribute("staffid") %></select><br>
  登录名 <input type="text" name="loginname"><br>
  密码 <input type="password" name="password"><br>
  数据范围 <select name="powerid">
    <option value="1">省公司(本组织)</option>
    <option value="2">本部(下属组织)</option>
    <option value="4">分公司(本组织及下属)</option>
  </select><br>
  状态 正常<br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm601">返回操作员列表</a>
</body>
</html>
