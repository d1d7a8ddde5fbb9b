<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%
  // AOPM102: corporationid holds the option list of the organisations the staff member may join
  String corporationid = (String) request.getAttribute("corporationid");
%>
<html>
<head><title>新增员工</title>
<script type="text/javascript">
function check(f) {
  if (f.corporationid.value == "0" || f.corporationid.value == "") { alert("请选择所属部门"); return false; }
  if (f.staffname.value.replace(/\s/g, "") == "") { alert("请输入姓名"); return false; }
  var t = f.stafftype.value;
  if (t == "8" || t == "4" || t == "2") {
    if (f.loginname.value.replace(/\s/g, "") == "") { alert("请输入登录账号"); return false; }
    if (f.password.value == "") { alert("请输入密码"); return false; }
    if (f.password.value != f.password2.value) { alert("两次输入的密码不同"); return false; }
  }
  return true;
}
</script>
</head>
<body>
<h3>新增员工</h3>
<form method="post" action="../aopm/aopm102" onsubmit="return check(this)">
<input type="hidden" name="save" value="save">
<table border="0" cellpadding="3">
<tr><td>所属部门</td><td><select name="corporationid"><%= corporationid == null ? "" : corporationid %></select></td></tr>
<tr><td>姓名</td><td><input type="text" name="staffname"> *</td></tr>
<tr><td>岗位类别</td><td><select name="stafftype">
  <option value="8">管理员（建后台账号和用户站点账号）</option>
  <option value="2">其他人员（建后台账号）</option>
  <option value="4">审核员（建用户站点账号）</option>
  <option value="1">普通人员（不建账号）</option>
</select></td></tr>
<tr><td>邮箱</td><td><input type="text" name="email"></td></tr>
<tr><td>电话</td><td><input type="text" name="phoneno"></td></tr>
<tr><td>手机</td><td><input type="text" name="mobileno"></td></tr>
<tr><td>登录账号</td><td><input type="text" name="loginname"></td></tr>
<tr><td>密码</td><td><input type="password" name="password"></td></tr>
<tr><td>确认密码</td><td><input type="password" name="password2"></td></tr>
</table>
<input type="submit" value="保存"> <input type="reset" value="重置">
</form>
<a href="../aopm/aopm101">返回</a>
</body>
</html>
