<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String d(java.util.Date t) {
    return t == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(t);
  }
  static String stafftype(int t) {
    switch (t) {
      case 8: return "管理员";
      case 4: return "审核员";
      case 2: return "其他人员";
      default: return "普通人员";
    }
  }
%>
<%
  // AOPM103: the staff member, the login account of the back office (topmuser) if there is one,
  // and the option list of the organisations the staff member may move to
  Topmstaff s = (Topmstaff) request.getAttribute("topmstaff");
  Topmuser user = (Topmuser) request.getAttribute("topmuser");
  String corporationid = (String) request.getAttribute("corporationid");
%>
<html>
<head><title>编辑员工</title>
<script type="text/javascript">
function check(f) {
  if (f.corporationid.value == "0" || f.corporationid.value == "") { alert("请选择所属部门"); return false; }
  if (f.staffname.value.replace(/\s/g, "") == "") { alert("请输入姓名"); return false; }
  return true;
}
</script>
</head>
<body>
<h3>编辑员工</h3>
<form method="post" action="../aopm/aopm103" onsubmit="return check(this)">
<input type="hidden" name="save" value="save">
<input type="hidden" name="staffid" value="<%= s.getStaffid() %>">
<table border="0" cellpadding="3">
<tr><td>编号</td><td><%= s.getStaffid() %></td></tr>
<tr><td>所属部门</td><td><select name="corporationid"><%= corporationid == null ? "" : corporationid %></select></td></tr>
<tr><td>姓名</td><td><input type="text" name="staffname" value="<%= h(s.getStaffname()) %>"> *</td></tr>
<tr><td>岗位类别</td><td><%= stafftype(s.getStafftype()) %></td></tr>
<tr><td>邮箱</td><td><input type="text" name="email" value="<%= h(s.getEmail()) %>"></td></tr>
<tr><td>电话</td><td><input type="text" name="phoneno" value="<%= h(s.getPhoneno()) %>"></td></tr>
<tr><td>手机</td><td><input type="text" name="mobileno" value="<%= h(s.getMobileno()) %>"></td></tr>
<tr><td>登录账号</td><td class="loginname"><%= user == null || user.getLoginname() == null ? "（无后台账号）" : h(user.getLoginname()) %></td></tr>
<tr><td>状态</td><td><%= s.getStatusid() == 2 ? "正常" : (s.getStatusid() == 1 ? "冻结" : String.valueOf(s.getStatusid())) %></td></tr>
<tr><td>创建日期</td><td><%= d(s.getCreatedate()) %></td></tr>
</table>
<input type="submit" value="保存"> <input type="reset" value="重置">
</form>
<a href="../aopm/aopm101">返回</a>
</body>
</html>
