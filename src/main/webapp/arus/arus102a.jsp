<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增标志</title></head>
<body>
<h3>新增标志</h3>
<form method="post" action="../arus/arus102b" enctype="multipart/form-data" accept-charset="GB2312">
  名称 <input type="text" name="logoname"><br>
  图片 <input type="file" name="filename"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus101">返回</a>
</body>
</html>
