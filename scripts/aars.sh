#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that pom.xml lists before the build proper: Maven resolves
# the whole class path before its first step, so their classes.jar must exist by then.
# Usage: scripts/aars.sh && mvn test
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q initialize
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  [ -f "$dir/classes.jar" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
done
