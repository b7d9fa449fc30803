#!/usr/bin/env bash
# Recomputes build/excluded.txt: keeps its fixed part (up to the line "# Not compiling yet"), then
# compiles and leaves out each file with errors until the rest compiles. --continue keeps the
# computed part too (faster; it only adds). Usage: bash build/recompute-excluded.sh [--continue]
set -u
cd "$(dirname "$0")/.."
[ "${1:-}" = --continue ] || sed -i '/^# Not compiling yet/q' build/excluded.txt
log=target/recompute.log
for i in $(seq 1 60); do
  mkdir -p target
  bash build.sh -q compile > $log 2>&1 && { echo "compiles after $i rounds"; exit 0; }
  files=$(grep -oE "target/staged-src/[^:]+\.(kt|java)" $log | sed 's|target/staged-src/||' | sort -u)
  if [ -z "$files" ]; then  # "Supertypes of the following classes cannot be resolved": map classes to files
    for c in $(grep -A200 'Supertypes of the following classes' $log | grep -oE 'class [a-zA-Z0-9_.$]+' | awk '{print $2}' | sed 's/\$.*//' | sort -u); do
      p=$(echo "$c" | tr . /)
      for ext in kt java; do [ -f "src/main/java/$p.$ext" ] && files="$files $p.$ext"; done
    done
  fi
  [ -z "$files" ] && { echo "stuck: see $log"; exit 1; }
  echo "round $i: leaving out $(echo $files | wc -w) files"
  printf '%s\n' $files >> build/excluded.txt
done
