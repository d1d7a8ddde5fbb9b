#!/bin/sh
# Creates databases shegong and sampledb, the accounts appuser and iptv that db.properties and
# util/test*.java name, the tables, and the seed rows. Safe to run again.
# MYSQL may name another client command, e.g. MYSQL="mysql -uroot -pSECRET".
set -e
cd "$(dirname "$0")"
MYSQL=${MYSQL:-"mysql -uroot"}
$MYSQL <<'SQL'
CREATE DATABASE IF NOT EXISTS shegong DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS sampledb DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'appuser'@'localhost' IDENTIFIED BY 'REPLACE_WITH_DB_PASSWORD';
CREATE USER IF NOT EXISTS 'appuser'@'127.0.0.1' IDENTIFIED BY 'REPLACE_WITH_DB_PASSWORD';
CREATE USER IF NOT EXISTS 'appuser'@'%' IDENTIFIED BY 'REPLACE_WITH_DB_PASSWORD';
GRANT ALL ON shegong.* TO 'appuser'@'localhost', 'appuser'@'127.0.0.1', 'appuser'@'%';
GRANT ALL ON sampledb.* TO 'appuser'@'localhost', 'appuser'@'127.0.0.1', 'appuser'@'%';
CREATE USER IF NOT EXISTS 'iptv'@'localhost' IDENTIFIED BY 'REPLACE_WITH_DB_PASSWORD';
CREATE USER IF NOT EXISTS 'iptv'@'127.0.0.1' IDENTIFIED BY 'REPLACE_WITH_DB_PASSWORD';
CREATE USER IF NOT EXISTS 'iptv'@'%' IDENTIFIED BY 'REPLACE_WITH_DB_PASSWORD';
GRANT ALL ON shegong.* TO 'iptv'@'localhost', 'iptv'@'127.0.0.1', 'iptv'@'%';
SQL
$MYSQL shegong < src/main/sql/schema.sql
$MYSQL sampledb < src/main/sql/schema.sql
$MYSQL shegong < src/main/sql/seed.sql
echo "database shegong ready"
